/*
 * Lets ButterKnife bind MotifyPasswordActivity: bind builds a MotifyPasswordActivity_ViewBinding,
 * which assigns all five views right away and is returned as the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MotifyPasswordActivity_ViewBinder implements ViewBinder<MotifyPasswordActivity> {
    @Override
    public Unbinder bind(Finder finder, MotifyPasswordActivity target, Object source) {
        return new MotifyPasswordActivity_ViewBinding<>(target, finder, source);
    }
}
