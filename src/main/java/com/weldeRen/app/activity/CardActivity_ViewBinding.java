/*
 * Looks up the seven views the card screen uses, assigns each to its activity field, and clears
 * them all on unbind.
 */
package com.weldeRen.app.activity;

import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class CardActivity_ViewBinding<T extends CardActivity> extends BaseActivity_ViewBinding<T> {
  public CardActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup throws if the id is absent or the view has another type. The quoted field name
    // appears in that error message.
    target.rl_commit = finder.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.rv_card = finder.findRequiredViewAsType(source, R.id.rv_card, "field 'rv_card'", RecyclerView.class);
    target.ll_no_card = finder.findRequiredViewAsType(source, R.id.ll_no_card, "field 'll_no_card'", LinearLayout.class);
    target.btn_no_card_commit = finder.findRequiredViewAsType(source, R.id.btn_no_card_commit, "field 'btn_no_card_commit'", Button.class);
    target.sv_card = finder.findRequiredViewAsType(source, R.id.sv_card, "field 'sv_card'", ScrollView.class);
    target.fl_container = finder.findRequiredViewAsType(source, R.id.fl_container, "field 'fl_container'", FrameLayout.class);
    // rl_dialog is filled from the ll_dialog id, so the field name and the id differ, and the view
    // there must be a RelativeLayout.
    target.rl_dialog = finder.findRequiredViewAsType(source, R.id.ll_dialog, "field 'rl_dialog'", RelativeLayout.class);
  }

  @Override public void unbind() {
    // The target is held in a local before the base unbind, so the clearing below still has it.
    T target = this.target;
    super.unbind();

    target.rl_commit = null;
    target.rv_card = null;
    target.ll_no_card = null;
    target.btn_no_card_commit = null;
    target.sv_card = null;
    target.fl_container = null;
    target.rl_dialog = null;
  }
}
