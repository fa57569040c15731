/*
 * Fills OrderRecordActivity's four view fields by id from the given source and nulls them again on
 * unbind. The base binding runs first. Then each findRequiredViewAsType looks up one id and casts
 * it to the field's type, the refresh layout included. The quoted string names the field in the
 * error raised when a required view is missing.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class OrderRecordActivity_ViewBinding<T extends OrderRecordActivity> extends BaseActivity_ViewBinding<T> {
  public OrderRecordActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_charge_record = finder.findRequiredViewAsType(source, R.id.rv_charge_record, "field 'rv_charge_record'", XRecyclerView.class);
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
    target.ll_no_list = finder.findRequiredViewAsType(source, R.id.ll_no_list, "field 'll_no_list'", LinearLayout.class);
    target.btn_back_main = finder.findRequiredViewAsType(source, R.id.btn_back_main, "field 'btn_back_main'", Button.class);
  }

  @Override
  public void unbind() {
    // Held in a local because the fields are nulled after super.unbind() has run.
    T target = this.target;
    super.unbind();

    target.rv_charge_record = null;
    target.refreshLayout = null;
    target.ll_no_list = null;
    target.btn_back_main = null;
  }
}
