package com.lzy.imagepicker.bean;

import java.io.Serializable;

/**
 * Stand-in for ImagePicker's ImageItem: one chosen image, its file path and file name.
 */
public class ImageItem implements Serializable {
    public String path;
    public String name;
}
