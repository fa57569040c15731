/*
 * Fills CouponActivity's four @BindView fields (tab bar, coupon list, empty-list layout, back
 * button) from source after the base binding has run. unbind nulls the same fields again, after
 * the base unbind.
 */
package com.weldeRen.app.activity;

import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class CouponActivity_ViewBinding<T extends CouponActivity> extends BaseActivity_ViewBinding<T> {

  public CouponActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup fails with an error that names the field if the id is missing or the view has a
    // different type.
    target.tab = finder.findRequiredViewAsType(source, R.id.tab, "field 'tab'", TabLayout.class);
    target.rv_coupon = finder.findRequiredViewAsType(source, R.id.rv_coupon, "field 'rv_coupon'", RecyclerView.class);
    target.ll_no_list = finder.findRequiredViewAsType(source, R.id.ll_no_list, "field 'll_no_list'", LinearLayout.class);
    target.btn_back_main = finder.findRequiredViewAsType(source, R.id.btn_back_main, "field 'btn_back_main'", Button.class);
  }

  @Override
  public void unbind() {
    // this.target is read into a local before super.unbind(), so the fields below are cleared
    // through the reference as it was before the base unbind ran.
    T target = this.target;

    super.unbind();

    target.tab = null;
    target.rv_coupon = null;
    target.ll_no_list = null;
    target.btn_back_main = null;
  }
}
