package com.bm.library;

/**
 * Stand-in for PhotoView's Info (a photo's position and size, the end point of animaTo). This
 * PhotoView does no animation, so it carries nothing.
 */
public class Info {
}
