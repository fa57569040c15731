/*
 * Factory for QuestionActivity's view binding. bind builds a QuestionActivity_ViewBinding, whose
 * returned Unbinder later releases the two bound views.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class QuestionActivity_ViewBinder implements ViewBinder<QuestionActivity> {

    @Override
    public Unbinder bind(Finder finder, QuestionActivity target, Object source) {
        return new QuestionActivity_ViewBinding<>(target, finder, source);
    }
}
