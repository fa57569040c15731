/*
 * Lets ButterKnife bind a BindCardFirstFragment by returning a new
 * BindCardFirstFragment_ViewBinding for the given target and source.
 */
package com.weldeRen.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindCardFirstFragment_ViewBinder implements ViewBinder<BindCardFirstFragment> {
  @Override
  public Unbinder bind(Finder finder, BindCardFirstFragment target, Object source) {
    return new BindCardFirstFragment_ViewBinding<>(target, finder, source);
  }
}
