/*
 * Lets ButterKnife bind ModifyActivity: bind builds a ModifyActivity_ViewBinding, which assigns
 * the views at once and is returned as the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ModifyActivity_ViewBinder implements ViewBinder<ModifyActivity> {
    @Override
    public Unbinder bind(Finder finder, ModifyActivity target, Object source) {
        return new ModifyActivity_ViewBinding<>(target, finder, source);
    }
}
