package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Simple class to associate a list of fields to the {@code Finder} to be
 * retrieved when performing the binding.
 */
public final class ScanActivity_ViewBinder implements ViewBinder<ScanActivity> {
  /**
   * Creates the binding that fills ScanActivity's annotated view fields from the given source.
   */
  @Override
  public Unbinder bind(Finder finder, ScanActivity target, Object source) {
    return new ScanActivity_ViewBinding<>(target, finder, source);
  }
}
