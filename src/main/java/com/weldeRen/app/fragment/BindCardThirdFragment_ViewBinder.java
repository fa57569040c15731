/*
 * Lets ButterKnife bind a BindCardThirdFragment by returning a new
 * BindCardThirdFragment_ViewBinding for the given target and source.
 */
package com.weldeRen.app.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BindCardThirdFragment_ViewBinder implements ViewBinder<BindCardThirdFragment> {
  @Override
  public Unbinder bind(Finder finder, BindCardThirdFragment target, Object source) {
    return new BindCardThirdFragment_ViewBinding<>(target, finder, source);
  }
}
