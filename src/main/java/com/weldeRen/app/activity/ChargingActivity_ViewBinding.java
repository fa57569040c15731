/*
 * Butter Knife binding for ChargingActivity. The constructor lets the base class bind first, then
 * assigns the five annotated view fields from the source; unbind clears them again.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.airbnb.lottie.LottieAnimationView;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public class ChargingActivity_ViewBinding<T extends ChargingActivity> extends BaseActivity_ViewBinding<T> {
  public ChargingActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType looks the id up in source and casts the view. The quoted field name
    // goes into the exception thrown when the view is missing or has another type.
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_money = finder.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.rl_Left = finder.findRequiredViewAsType(source, R.id.rl_Left, "field 'rl_Left'", RelativeLayout.class);
    target.animationView = finder.findRequiredViewAsType(source, R.id.animation_view, "field 'animationView'", LottieAnimationView.class);
  }

  @Override public void unbind() {
    // Keeps target in a local before super.unbind() so the fields below can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.tv_time = null;
    target.tv_money = null;
    target.btn_commit = null;
    target.rl_Left = null;
    target.animationView = null;
  }
}
