/*
 * Fills a grid cell holder's five view fields by looking up required views in the source, and
 * clears them again on unbind. The constructor does all of the lookups. Unbind may run only once
 * per binding, and afterwards the holder keeps null fields.
 */
package com.weldeRen.app.adapter;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.weldeRen.app.R;

public class Grid_Recharge_Amount_Adapter$ViewHolder_ViewBinding<T extends Grid_Recharge_Amount_Adapter.ViewHolder> implements Unbinder {
  protected T target;

  public Grid_Recharge_Amount_Adapter$ViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the view is absent or has another type,
    // so the cell layout must contain all five ids.
    target.iv_discount = finder.findRequiredViewAsType(source, R.id.iv_discount, "field 'iv_discount'", ImageView.class);
    target.iv_select = finder.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_toll = finder.findRequiredViewAsType(source, R.id.tv_toll, "field 'tv_toll'", TextView.class);
    target.tv_amount = finder.findRequiredViewAsType(source, R.id.tv_amount, "field 'tv_amount'", TextView.class);
    target.rl_container = finder.findRequiredViewAsType(source, R.id.rl_container, "field 'rl_container'", RelativeLayout.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.iv_discount = null;
    target.iv_select = null;
    target.tv_toll = null;
    target.tv_amount = null;
    target.rl_container = null;

    this.target = null;
  }
}
