/*
 * Butter Knife entry point that binds a SiteDetialActivity by creating its binding, whose
 * constructor looks up the views and whose unbind releases them.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SiteDetialActivity_ViewBinder implements ViewBinder<SiteDetialActivity> {
    @Override
    public Unbinder bind(Finder finder, SiteDetialActivity target, Object source) {
        return new SiteDetialActivity_ViewBinding<>(target, finder, source);
    }
}
