/*
 * Butter Knife entry point for ScanResultActivity: bind creates the binding that fills its views,
 * and the returned Unbinder clears them.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ScanResultActivity_ViewBinder implements ViewBinder<ScanResultActivity> {
  @Override public Unbinder bind(Finder finder, ScanResultActivity target, Object source) {
    return new ScanResultActivity_ViewBinding<>(target, finder, source);
  }
}
