/*
 * After the base bindings, fills in MessageActivity's message list and back-to-main button,
 * failing with the field name if an id is missing or holds another widget type. On unbind it nulls
 * both fields once the base unbind has run.
 */
package com.weldeRen.app.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class MessageActivity_ViewBinding<T extends MessageActivity> extends BaseActivity_ViewBinding<T> {
    public MessageActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.rv_messages = finder.findRequiredViewAsType(source, R.id.rv_messages, "field 'rv_messages'", RecyclerView.class);
        target.btn_back_main = finder.findRequiredViewAsType(source, R.id.btn_back_main, "field 'btn_back_main'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.rv_messages = null;
        target.btn_back_main = null;
    }
}
