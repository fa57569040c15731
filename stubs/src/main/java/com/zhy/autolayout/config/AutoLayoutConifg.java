package com.zhy.autolayout.config;

/**
 * Stand-in for AutoLayout's configuration (the name's spelling is the library's). No scaling is
 * done, as the layouts here are written in dp, so there is nothing to configure.
 */
public class AutoLayoutConifg {

    private static final AutoLayoutConifg INSTANCE = new AutoLayoutConifg();

    private AutoLayoutConifg() {
    }

    public static AutoLayoutConifg getInstance() {
        return INSTANCE;
    }

    /** Scaling would use the device size; with no scaling this does nothing. */
    public void useDeviceSize() {
    }
}
