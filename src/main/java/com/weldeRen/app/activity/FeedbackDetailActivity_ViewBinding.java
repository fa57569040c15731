/*
 * Binds the feedback detail screen's views onto the activity's fields after the base binding has
 * run, and clears them again on unbind. The constructor resolves ten views from source by id, each
 * cast to its widget type. unbind runs the base unbind first, then nulls the same ten fields so
 * the activity no longer holds the views.
 */
package com.weldeRen.app.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class FeedbackDetailActivity_ViewBinding<T extends FeedbackDetailActivity> extends BaseActivity_ViewBinding<T> {
  public FeedbackDetailActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is required: a missing id or a wrong widget type makes the finder fail, and the
    // quoted text names the field in that error.
    target.tv_content = finder.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.lv_reasons = finder.findRequiredViewAsType(source, R.id.lv_reasons, "field 'lv_reasons'", ListView.class);
    target.gv_pics = finder.findRequiredViewAsType(source, R.id.gv_pics, "field 'gv_pics'", GridView.class);
    target.tv_time = finder.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.rv_talk = finder.findRequiredViewAsType(source, R.id.rv_talk, "field 'rv_talk'", RecyclerView.class);
    target.ed_commet = finder.findRequiredViewAsType(source, R.id.ed_commet, "field 'ed_commet'", EditText.class);
    target.tv_send = finder.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.ll_send = finder.findRequiredViewAsType(source, R.id.ll_send, "field 'll_send'", LinearLayout.class);
    target.sv = finder.findRequiredViewAsType(source, R.id.sv, "field 'sv'", ScrollView.class);
  }

  @Override public void unbind() {
    // The target is read into a local before super.unbind() so the fields can still be cleared
    // afterwards.
    T target = this.target;

    super.unbind();

    target.tv_content = null;
    target.lv_reasons = null;
    target.gv_pics = null;
    target.tv_time = null;
    target.btn_commit = null;
    target.rv_talk = null;
    target.ed_commet = null;
    target.tv_send = null;
    target.ll_send = null;
    target.sv = null;
  }
}
