/*
 * Binds ModifyActivity's input field and commit button after the base bindings, failing with the
 * field name when an id is missing or holds the wrong widget type. On unbind it sets both fields
 * to null.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class ModifyActivity_ViewBinding<T extends ModifyActivity> extends BaseActivity_ViewBinding<T> {
    public ModifyActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        target.ed_motify = finder.findRequiredViewAsType(source, R.id.ed_motify, "field 'ed_motify'", EditText.class);
        target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.ed_motify = null;
        target.btn_commit = null;
    }
}
