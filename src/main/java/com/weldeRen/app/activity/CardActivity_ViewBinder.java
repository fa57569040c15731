/*
 * ButterKnife entry point that binds a CardActivity by creating its CardActivity_ViewBinding and
 * returning it as the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CardActivity_ViewBinder implements ViewBinder<CardActivity> {
  @Override public Unbinder bind(Finder finder, CardActivity target, Object source) {
    return new CardActivity_ViewBinding<>(target, finder, source);
  }
}
