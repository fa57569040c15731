/*
 * ButterKnife entry point: bind creates a MyWalletActivity_ViewBinding that fills the activity's
 * view fields from source.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MyWalletActivity_ViewBinder implements ViewBinder<MyWalletActivity> {
  @Override public Unbinder bind(Finder finder, MyWalletActivity target, Object source) {
    return new MyWalletActivity_ViewBinding<>(target, finder, source);
  }
}
