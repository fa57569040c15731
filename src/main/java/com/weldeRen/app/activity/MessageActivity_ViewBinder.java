/*
 * Lets ButterKnife bind MessageActivity: bind builds a MessageActivity_ViewBinding, which binds
 * the views right away and is returned as the Unbinder.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MessageActivity_ViewBinder implements ViewBinder<MessageActivity> {
    @Override
    public Unbinder bind(Finder finder, MessageActivity target, Object source) {
        return new MessageActivity_ViewBinding<>(target, finder, source);
    }
}
