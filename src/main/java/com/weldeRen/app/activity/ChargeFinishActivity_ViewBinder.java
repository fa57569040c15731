/*
 * ButterKnife entry point that binds a ChargeFinishActivity by creating its
 * ChargeFinishActivity_ViewBinding and returning it as the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChargeFinishActivity_ViewBinder implements ViewBinder<ChargeFinishActivity> {
  @Override public Unbinder bind(Finder finder, ChargeFinishActivity target, Object source) {
    return new ChargeFinishActivity_ViewBinding<>(target, finder, source);
  }
}
