/*
 * Butter Knife hook for ChooseAccountActivity. bind creates a ChooseAccountActivity_ViewBinding
 * for the target and returns it as the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class ChooseAccountActivity_ViewBinder implements ViewBinder<ChooseAccountActivity> {
  @Override public Unbinder bind(Finder finder, ChooseAccountActivity target, Object source) {
    return new ChooseAccountActivity_ViewBinding<>(target, finder, source);
  }
}
