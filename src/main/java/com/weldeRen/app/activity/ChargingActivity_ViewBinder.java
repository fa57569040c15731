/*
 * Butter Knife hook for ChargingActivity. bind wraps the target, finder and source in a new
 * ChargingActivity_ViewBinding, which does the lookups and is returned as the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChargingActivity_ViewBinder implements ViewBinder<ChargingActivity> {
  @Override public Unbinder bind(Finder finder, ChargingActivity target, Object source) {
    return new ChargingActivity_ViewBinding<>(target, finder, source);
  }
}
