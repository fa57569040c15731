/*
 * Looks up the register screen's five input and button views by id into the activity's fields
 * after the base binding runs. unbind nulls the same fields so the views are released.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> extends BaseActivity_ViewBinding<T> {
  public RegisterActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup throws if the id is absent or the view has a different type, so the layout must
    // define all six views.
    target.ed__phone = finder.findRequiredViewAsType(source, R.id.ed__phone, "field 'ed__phone'", EditText.class);
    target.ed_vcode = finder.findRequiredViewAsType(source, R.id.ed_vcode, "field 'ed_vcode'", EditText.class);
    target.ed_password = finder.findRequiredViewAsType(source, R.id.ed_password, "field 'ed_password'", EditText.class);
    target.ed_confirm = finder.findRequiredViewAsType(source, R.id.ed_confirm, "field 'ed_confirm'", EditText.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.tv_get_vcode = finder.findRequiredViewAsType(source, R.id.tv_get_vcode, "field 'tv_get_vcode'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so the fields below are cleared on the
    // same activity.
    T target = this.target;

    super.unbind();

    // Nulling these fields means listeners or timers still firing after unbinding would meet null
    // views.
    target.ed__phone = null;
    target.ed_vcode = null;
    target.ed_password = null;
    target.ed_confirm = null;
    target.btn_commit = null;
    target.tv_get_vcode = null;
  }
}
