package org.simple.eventbus;

/**
 * Stand-in for AndroidEventBus's ThreadMode. The app only uses the default, MAIN: delivery on the
 * main thread.
 */
public enum ThreadMode {
    MAIN
}
