package com.bm.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * Stand-in for the PhotoView library's zoomable ImageView. It shows the image as a plain
 * ImageView: no pinch zoom or drag, and animaTo only runs its end callback.
 */
public class PhotoView extends ImageView {

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Would turn on zoom and drag; this view has none. */
    public void enable() {
    }

    /** Would animate back to info (which may be null); here it runs the callback at once. */
    public void animaTo(Info info, Runnable completeCallBack) {
        completeCallBack.run();
    }
}
