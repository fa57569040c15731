/*
 * Fills MotifyPhoneActivity's four view fields by id from the given source and nulls them again on
 * unbind. The base binding runs first. Then each findRequiredViewAsType looks up one id and casts
 * it to the field's type. The quoted string names the field in the error raised when a required
 * view is missing.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class MotifyPhoneActivity_ViewBinding<T extends MotifyPhoneActivity> extends BaseActivity_ViewBinding<T> {
  public MotifyPhoneActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.ed__phone = finder.findRequiredViewAsType(source, R.id.ed__phone, "field 'ed__phone'", EditText.class);
    target.ed_vcode = finder.findRequiredViewAsType(source, R.id.ed_vcode, "field 'ed_vcode'", EditText.class);
    target.tv_get_vcode = finder.findRequiredViewAsType(source, R.id.tv_get_vcode, "field 'tv_get_vcode'", TextView.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    // Held in a local because the fields are nulled after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.ed__phone = null;
    target.ed_vcode = null;
    target.tv_get_vcode = null;
    target.btn_commit = null;
  }
}
