package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple class to associate a list of fields to the {@code Finder} to be
 * retrieved when performing the binding.
 */
public final class RepairActivity_ViewBinder implements ViewBinder<RepairActivity> {
  @Override
  public Unbinder bind(Finder finder, RepairActivity target, Object source) {
    return new RepairActivity_ViewBinding<>(target, finder, source);
  }
}
