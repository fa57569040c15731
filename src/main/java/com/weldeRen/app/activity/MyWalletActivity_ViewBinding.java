/*
 * Fills MyWalletActivity's nine view fields by id from the given source and nulls them again on
 * unbind. The base binding runs first. Then each findRequiredViewAsType looks up one id and casts
 * it to the field's declared type, including the XRecyclerView that holds the records. The quoted
 * string names the field in the error raised when a required view is missing. A new view field in
 * the activity needs a matching lookup here and a matching null in unbind.
 */
package com.weldeRen.app.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class MyWalletActivity_ViewBinding<T extends MyWalletActivity> extends BaseActivity_ViewBinding<T> {
  public MyWalletActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.tv_balance = finder.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.rv_recharge_record = finder.findRequiredViewAsType(source, R.id.rv_recharge_record, "field 'rv_recharge_record'", XRecyclerView.class);
    target.rl_wallet_left = finder.findRequiredViewAsType(source, R.id.rl_wallet_left, "field 'rl_wallet_left'", RelativeLayout.class);
    target.rl_wallet_right = finder.findRequiredViewAsType(source, R.id.rl_wallet_right, "field 'rl_wallet_right'", RelativeLayout.class);
    target.tv_recharge = finder.findRequiredViewAsType(source, R.id.tv_recharge, "field 'tv_recharge'", TextView.class);
    target.tv_card = finder.findRequiredViewAsType(source, R.id.tv_card, "field 'tv_card'", TextView.class);
    target.tv_coupon = finder.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tv_coupon'", TextView.class);
    target.tv_no_record = finder.findRequiredViewAsType(source, R.id.tv_no_record, "field 'tv_no_record'", TextView.class);
    target.tv_more = finder.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  public void unbind() {
    // Held in a local because the fields are nulled after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.tv_balance = null;
    target.rv_recharge_record = null;
    target.rl_wallet_left = null;
    target.rl_wallet_right = null;
    target.tv_recharge = null;
    target.tv_card = null;
    target.tv_coupon = null;
    target.tv_no_record = null;
    target.tv_more = null;
  }
}
