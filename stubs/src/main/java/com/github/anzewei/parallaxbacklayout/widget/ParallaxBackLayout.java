package com.github.anzewei.parallaxbacklayout.widget;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * Stand-in for ParallaxBackLayout's swipe-back layout. It is not placed in the view tree, so it
 * only keeps the settings the app gives it: edge mode, swipe threshold and whether swiping is on.
 */
public class ParallaxBackLayout extends FrameLayout {

    public static final int EDGE_MODE_FULL = 0;
    public static final int EDGE_MODE_DEFAULT = 1;

    private int edgeMode;
    private float scrollThreshold = 0.3f;
    private boolean enableGesture = true;

    public ParallaxBackLayout(Context context) {
        super(context);
    }

    public void setEdgeMode(int edgeMode) {
        this.edgeMode = edgeMode;
    }

    public void setScrollThresHold(float threshold) {
        this.scrollThreshold = threshold;
    }

    public void setEnableGesture(boolean enable) {
        this.enableGesture = enable;
    }
}
