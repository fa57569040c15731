/*
 * Binds the ten views of BindCardSecondFragment (four code boxes, buttons, icons and texts) by id
 * in the constructor and clears them all in unbind. Each field is filled after the base binding's
 * constructor has run and nulled after the base unbind, so both steps wrap the base class.
 */
package com.weldeRen.app.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseFragment_ViewBinding;

public class BindCardSecondFragment_ViewBinding<T extends BindCardSecondFragment> extends BaseFragment_ViewBinding<T> {
  public BindCardSecondFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails instead of returning null when an id is missing from source or
    // the view is not of the given class; the quoted field name goes into the error message.
    target.ed_sms_1 = finder.findRequiredViewAsType(source, R.id.ed_sms_1, "field 'ed_sms_1'", EditText.class);
    target.ed_sms_2 = finder.findRequiredViewAsType(source, R.id.ed_sms_2, "field 'ed_sms_2'", EditText.class);
    target.ed_sms_3 = finder.findRequiredViewAsType(source, R.id.ed_sms_3, "field 'ed_sms_3'", EditText.class);
    target.ed_sms_4 = finder.findRequiredViewAsType(source, R.id.ed_sms_4, "field 'ed_sms_4'", EditText.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.tv_getSms = finder.findRequiredViewAsType(source, R.id.tv_getSms, "field 'tv_getSms'", TextView.class);
    target.iv_colse = finder.findRequiredViewAsType(source, R.id.iv_colse, "field 'iv_colse'", ImageView.class);
    target.tv_phone = finder.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.iv_back = finder.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so the fields can still be cleared even
    // if the base class drops its own reference.
    T target = this.target;

    super.unbind();

    // After this the fragment holds no references to the views it was bound to.
    target.ed_sms_1 = null;
    target.ed_sms_2 = null;
    target.ed_sms_3 = null;
    target.ed_sms_4 = null;
    target.btn_commit = null;
    target.tv_getSms = null;
    target.iv_colse = null;
    target.tv_phone = null;
    target.iv_back = null;
    target.tv_title = null;
  }
}
