package android.support.multidex;

import android.app.Application;

/**
 * Stand-in for the support library's MultiDexApplication. Under Robolectric every class is already
 * on the class path, and the real one fails to install there, so this is a plain Application.
 */
public class MultiDexApplication extends Application {
}
