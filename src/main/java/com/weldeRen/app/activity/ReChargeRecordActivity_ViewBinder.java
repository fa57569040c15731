/*
 * Factory for ReChargeRecordActivity's view binding. bind builds a
 * ReChargeRecordActivity_ViewBinding, whose returned Unbinder clears the three bound views.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ReChargeRecordActivity_ViewBinder implements ViewBinder<ReChargeRecordActivity> {

    @Override
    public Unbinder bind(Finder finder, ReChargeRecordActivity target, Object source) {
        return new ReChargeRecordActivity_ViewBinding<>(target, finder, source);
    }
}
