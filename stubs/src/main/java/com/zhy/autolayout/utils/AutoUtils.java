package com.zhy.autolayout.utils;

import android.view.View;

/**
 * Stand-in for AutoLayout's AutoUtils. The layouts here are written in dp, so no scaling is
 * needed: autoSize leaves the view as it is.
 */
public final class AutoUtils {

    private AutoUtils() {
    }

    public static void autoSize(View view) {
    }
}
