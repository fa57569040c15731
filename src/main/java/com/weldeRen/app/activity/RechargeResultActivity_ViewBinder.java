/*
 * Lets ButterKnife bind a RechargeResultActivity by creating its view binding, which looks up the
 * views and serves as the returned Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RechargeResultActivity_ViewBinder implements ViewBinder<RechargeResultActivity> {
  @Override
  public Unbinder bind(Finder finder, RechargeResultActivity target, Object source) {
    return new RechargeResultActivity_ViewBinding<>(target, finder, source);
  }
}
