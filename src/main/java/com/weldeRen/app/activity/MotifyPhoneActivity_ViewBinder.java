/*
 * ButterKnife entry point: bind creates a MotifyPhoneActivity_ViewBinding that fills the
 * activity's view fields from source.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MotifyPhoneActivity_ViewBinder implements ViewBinder<MotifyPhoneActivity> {
  @Override public Unbinder bind(Finder finder, MotifyPhoneActivity target, Object source) {
    return new MotifyPhoneActivity_ViewBinding<>(target, finder, source);
  }
}
