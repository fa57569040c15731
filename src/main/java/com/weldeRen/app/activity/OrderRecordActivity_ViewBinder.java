/*
 * ButterKnife entry point: bind creates an OrderRecordActivity_ViewBinding that fills the
 * activity's view fields from source.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OrderRecordActivity_ViewBinder implements ViewBinder<OrderRecordActivity> {
  @Override public Unbinder bind(Finder finder, OrderRecordActivity target, Object source) {
    return new OrderRecordActivity_ViewBinding<>(target, finder, source);
  }
}
