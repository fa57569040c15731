/*
 * Fills SearchActivity's view fields from the inflated layout after the base binding runs, and
 * nulls them on unbind. Each lookup is required, so a layout missing one of these ids fails at
 * bind time with an error naming the quoted field.
 */
package com.weldeRen.app.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding<T extends SearchActivity> extends BaseActivity_ViewBinding<T> {
  public SearchActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rv_search = finder.findRequiredViewAsType(source, R.id.rv_search, "field 'rv_search'", RecyclerView.class);
    target.ed_search = finder.findRequiredViewAsType(source, R.id.ed_search, "field 'ed_search'", EditText.class);
    target.rl_cancel = finder.findRequiredViewAsType(source, R.id.rl_cancel, "field 'rl_cancel'", RelativeLayout.class);
    target.tv_no_result = finder.findRequiredViewAsType(source, R.id.tv_no_result, "field 'tv_no_result'", TextView.class);
    target.rl_search_head = finder.findRequiredViewAsType(source, R.id.rl_search_head, "field 'rl_search_head'", RelativeLayout.class);
    target.btn_back_main = finder.findRequiredViewAsType(source, R.id.btn_back_main, "field 'btn_back_main'", Button.class);
    target.ll_no_list = finder.findRequiredViewAsType(source, R.id.ll_no_list, "field 'll_no_list'", LinearLayout.class);
    target.rl_search = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Read into a local before super.unbind(), so the fields below are cleared on the same
    // activity whatever the parent does with this.target.
    T target = this.target;

    super.unbind();

    // Dropping the view references keeps the unbound activity from holding its views; later use of
    // these fields dereferences null.
    target.rv_search = null;
    target.ed_search = null;
    target.rl_cancel = null;
    target.tv_no_result = null;
    target.rl_search_head = null;
    target.btn_back_main = null;
    target.ll_no_list = null;
    target.rl_search = null;
  }
}
