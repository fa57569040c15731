/*
 * Factory for ReChargeActivity's view binding. bind builds a ReChargeActivity_ViewBinding, whose
 * returned Unbinder clears the ten bound view fields.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReChargeActivity_ViewBinder implements ViewBinder<ReChargeActivity> {

    @Override
    public Unbinder bind(Finder finder, ReChargeActivity target, Object source) {
        return new ReChargeActivity_ViewBinding<>(target, finder, source);
    }
}
