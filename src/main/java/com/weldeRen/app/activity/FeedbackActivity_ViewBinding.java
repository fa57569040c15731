/*
 * After the base binding runs, finds FeedbackActivity's commit button, repair ListView and refresh
 * layout in source and assigns them to its @BindView fields. unbind runs the base unbind and then
 * nulls all three.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.ListView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class FeedbackActivity_ViewBinding<T extends FeedbackActivity> extends BaseActivity_ViewBinding<T> {

  public FeedbackActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.lv_myrepairs = finder.findRequiredViewAsType(source, R.id.lv_myrepairs, "field 'lv_myrepairs'", ListView.class);
    // RefreshLayout is an interface type, so the view found under refreshLayout must implement it
    // or the lookup fails.
    target.refreshLayout = finder.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", RefreshLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.btn_commit = null;
    target.lv_myrepairs = null;
    target.refreshLayout = null;
  }
}
