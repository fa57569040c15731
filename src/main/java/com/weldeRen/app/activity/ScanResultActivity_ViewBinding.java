/*
 * Fills ScanResultActivity's view fields from the inflated layout after the base binding, and
 * nulls them on unbind. Every lookup is required, so a layout without one of these ids makes
 * binding fail with an error naming the quoted field rather than a later null dereference. The
 * direct assignments mean the activity's annotated fields cannot be private.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class ScanResultActivity_ViewBinding<T extends ScanResultActivity> extends BaseActivity_ViewBinding<T> {
  public ScanResultActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.btn_failed_commit = finder.findRequiredViewAsType(source, R.id.btn_failed_commit, "field 'btn_failed_commit'", Button.class);
    target.btn_success_commit = finder.findRequiredViewAsType(source, R.id.btn_success_commit, "field 'btn_success_commit'", Button.class);
    target.tv_socketId = finder.findRequiredViewAsType(source, R.id.tv_socketId, "field 'tv_socketId'", TextView.class);
    target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.ll_success = finder.findRequiredViewAsType(source, R.id.ll_success, "field 'll_success'", LinearLayout.class);
    target.ll_failed = finder.findRequiredViewAsType(source, R.id.ll_failed, "field 'll_failed'", LinearLayout.class);
    target.tv_failed_result = finder.findRequiredViewAsType(source, R.id.tv_failed_result, "field 'tv_failed_result'", TextView.class);
    target.tv_toll = finder.findRequiredViewAsType(source, R.id.tv_toll, "field 'tv_toll'", TextView.class);
    target.gv_timeOption = finder.findRequiredViewAsType(source, R.id.gv_timeOption, "field 'gv_timeOption'", GridView.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are cleared on the same
    // activity whatever the parent does with this.target.
    T target = this.target;

    super.unbind();

    // Dropping the view references keeps the unbound activity from holding its views; any use of
    // these fields afterwards dereferences null.
    target.btn_failed_commit = null;
    target.btn_success_commit = null;
    target.tv_socketId = null;
    target.tv_address = null;
    target.ll_success = null;
    target.ll_failed = null;
    target.tv_failed_result = null;
    target.tv_toll = null;
    target.gv_timeOption = null;
  }
}
