/*
 * Looks up the eight views of the charge result screen, assigns them to the activity's fields, and
 * clears the same fields on unbind.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class ChargeFinishActivity_ViewBinding<T extends ChargeFinishActivity> extends BaseActivity_ViewBinding<T> {
  public ChargeFinishActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup throws if the id is missing or the view has another type, naming the field from
    // the quoted text.
    target.rl_finish_left = finder.findRequiredViewAsType(source, R.id.rl_finish_left, "field 'rl_finish_left'", RelativeLayout.class);
    target.rl_finish_right = finder.findRequiredViewAsType(source, R.id.rl_finish_right, "field 'rl_finish_right'", RelativeLayout.class);
    target.tv_type = finder.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_result = finder.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.iv_result = finder.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
  }

  @Override public void unbind() {
    // The target is kept in a local before the base unbind, so the fields below can still be set
    // to null.
    T target = this.target;
    super.unbind();

    target.rl_finish_left = null;
    target.rl_finish_right = null;
    target.tv_type = null;
    target.tv_result = null;
    target.tv_time = null;
    target.tv_money = null;
    target.btn_commit = null;
    target.iv_result = null;
  }
}
