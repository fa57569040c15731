/*
 * Attaches the login screen's four annotated image and text views to the activity after the base
 * binding. unbind nulls those same four fields once the base unbind has run.
 */
package com.weldeRen.app.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class LoginActivity_ViewBinding<T extends LoginActivity> extends BaseActivity_ViewBinding<T> {
  public LoginActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // These lookups are required: a missing id or a mismatched widget class makes the finder fail,
    // and the message names the field.
    target.iv_wechat = finder.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_alipay = finder.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_phone = finder.findRequiredViewAsType(source, R.id.iv_phone, "field 'iv_phone'", ImageView.class);
    target.tv_Agreement = finder.findRequiredViewAsType(source, R.id.tv_Agreement, "field 'tv_Agreement'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;

    super.unbind();

    target.iv_wechat = null;
    target.iv_alipay = null;
    target.iv_phone = null;
    target.tv_Agreement = null;
  }
}
