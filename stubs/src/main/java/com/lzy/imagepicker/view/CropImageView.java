package com.lzy.imagepicker.view;

/**
 * Stand-in for ImagePicker's crop view. No crop is done here, so it only holds the Style enum that
 * ImagePicker.setStyle takes.
 */
public class CropImageView {

    public enum Style {
        RECTANGLE, CIRCLE
    }

    private CropImageView() {
    }
}
