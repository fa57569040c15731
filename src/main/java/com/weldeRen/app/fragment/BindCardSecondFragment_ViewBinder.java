/*
 * Lets ButterKnife bind a BindCardSecondFragment by returning a new
 * BindCardSecondFragment_ViewBinding for the given target and source.
 */
package com.weldeRen.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindCardSecondFragment_ViewBinder implements ViewBinder<BindCardSecondFragment> {
  @Override
  public Unbinder bind(Finder finder, BindCardSecondFragment target, Object source) {
    return new BindCardSecondFragment_ViewBinding<>(target, finder, source);
  }
}
