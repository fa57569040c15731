/*
 * Fills the result activity's image, text and button fields from the layout by id after the base
 * class binds its own views. unbind later nulls them again so the activity stops holding the
 * views.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class RechargeResultActivity_ViewBinding<T extends RechargeResultActivity> extends BaseActivity_ViewBinding<T> {
  public RechargeResultActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is missing from the source or the view is not of the
    // given type, so the layout must contain all three views.
    target.iv_result = finder.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_result = finder.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local before super.unbind() runs, so the fields below are still
    // cleared on that same activity.
    T target = this.target;

    super.unbind();

    target.iv_result = null;
    target.tv_result = null;
    target.btn_commit = null;
  }
}
