/*
 * Binds the three EditText fields and two Buttons of MotifyPasswordActivity after the base
 * bindings, and nulls them after the base unbind. Each lookup is required and type-checked, so a
 * layout without one of these ids, or with a different widget under it, fails during binding with
 * a message that names the field.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.EditText;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class MotifyPasswordActivity_ViewBinding<T extends MotifyPasswordActivity> extends BaseActivity_ViewBinding<T> {
    public MotifyPasswordActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // The quoted field names only feed the error messages; the R.id value decides which view
        // is found.
        target.ed_password = finder.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
        target.ed_confirm = finder.findRequiredViewAsType(source, R.id.ed_confirm, "field 'ed_confirm'", EditText.class);
        target.ed_verification_code = finder.findRequiredViewAsType(source, R.id.ed_verification_code, "field 'ed_verification_code'", EditText.class);
        target.btn_get_verification_code = finder.findRequiredViewAsType(source, R.id.btn_get_verification_code, "field 'btn_get_verification_code'", Button.class);
        target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.ed_password = null;
        target.ed_confirm = null;
        target.ed_verification_code = null;
        target.btn_get_verification_code = null;
        target.btn_commit = null;
    }
}
