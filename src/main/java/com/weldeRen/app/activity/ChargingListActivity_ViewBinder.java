/*
 * Butter Knife hook for ChargingListActivity. bind creates a ChargingListActivity_ViewBinding for
 * the target and returns it as the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChargingListActivity_ViewBinder implements ViewBinder<ChargingListActivity> {
  @Override public Unbinder bind(Finder finder, ChargingListActivity target, Object source) {
    return new ChargingListActivity_ViewBinding<>(target, finder, source);
  }
}
