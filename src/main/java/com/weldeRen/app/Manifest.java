/*
 * Holds the name of the custom JPush message permission as one string constant.
 */
package com.weldeRen.app;

public final class Manifest {
  public static final class permission {
    public static final String JPUSH_MESSAGE = "com.weldeRen.app.permission.JPUSH_MESSAGE";
  }
}
