/*
 * Connects ButterKnife's binder lookup to PhotoPagerActivity by creating its generated view
 * binding for the given target and source.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PhotoPagerActivity_ViewBinder implements ViewBinder<PhotoPagerActivity> {
  @Override
  public Unbinder bind(final Finder finder, final PhotoPagerActivity target, Object source) {
    return new PhotoPagerActivity_ViewBinding<>(target, finder, source);
  }
}
