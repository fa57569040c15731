/*
 * Creates a BaseFragment_ViewBinding for each bind call, binding the fragment's title views and
 * top bar clicks.
 */
package com.weldeRen.app.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
  @Override public Unbinder bind(Finder finder, BaseFragment target, Object source) {
    return new BaseFragment_ViewBinding<>(target, finder, source);
  }
}
