/*
 * Butter Knife binding for ChargingListActivity. After the base class binds, it assigns the list
 * and refresh layout fields from the source, and unbind clears them again.
 */
package com.weldeRen.app.activity;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

// Generated code from Butter Knife. Do not modify!
public class ChargingListActivity_ViewBinding<T extends ChargingListActivity> extends BaseActivity_ViewBinding<T> {
  public ChargingListActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Throws, naming the field, if either id is missing from the source or is not of the requested
    // type.
    target.rv_charging_list = finder.findRequiredViewAsType(source, R.id.rv_charging_list, "field 'rv_charging_list'", XRecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refresh_charinglist, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override public void unbind() {
    // Keeps target in a local before super.unbind() so the two fields can still be cleared
    // afterwards.
    T target = this.target;
    super.unbind();

    target.rv_charging_list = null;
    target.refreshLayout = null;
  }
}
