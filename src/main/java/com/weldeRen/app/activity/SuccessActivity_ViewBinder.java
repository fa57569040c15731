/*
 * Butter Knife entry point that binds a SuccessActivity through a new SuccessActivity_ViewBinding,
 * which looks up and later clears its views.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SuccessActivity_ViewBinder implements ViewBinder<SuccessActivity> {
    @Override
    public Unbinder bind(Finder finder, SuccessActivity target, Object source) {
        return new SuccessActivity_ViewBinding<>(target, finder, source);
    }
}
