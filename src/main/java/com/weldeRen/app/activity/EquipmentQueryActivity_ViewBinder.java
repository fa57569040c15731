/*
 * Butter Knife entry point for EquipmentQueryActivity: bind builds an
 * EquipmentQueryActivity_ViewBinding, whose constructor does the view lookups, and returns it as
 * the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class EquipmentQueryActivity_ViewBinder implements ViewBinder<EquipmentQueryActivity> {
  @Override public Unbinder bind(Finder finder, EquipmentQueryActivity target, Object source) {
    return new EquipmentQueryActivity_ViewBinding<>(target, finder, source);
  }
}
