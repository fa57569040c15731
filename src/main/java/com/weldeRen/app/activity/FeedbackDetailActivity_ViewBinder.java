/*
 * Butter Knife entry point for FeedbackDetailActivity: bind constructs a
 * FeedbackDetailActivity_ViewBinding, which binds the views and is returned as the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FeedbackDetailActivity_ViewBinder implements ViewBinder<FeedbackDetailActivity> {
  @Override public Unbinder bind(Finder finder, FeedbackDetailActivity target, Object source) {
    return new FeedbackDetailActivity_ViewBinding<>(target, finder, source);
  }
}
