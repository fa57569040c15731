package com.weldeRen.app.interf;

/**
 * Marker for the model layer of each MVP feature.
 */
public interface MvpModel {
}
