/*
 * Butter Knife binding for ChooseAccountActivity. The constructor first lets the base binding
 * attach its views, then finds the commit layout and the slide-and-drag account list in source and
 * stores them on the target. unbind runs the base unbind, then clears both fields.
 */
package com.weldeRen.app.activity;

import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;
import com.yydcdut.sdlv.SlideAndDragListView;

public class ChooseAccountActivity_ViewBinding<T extends ChooseAccountActivity> extends BaseActivity_ViewBinding<T> {

  public ChooseAccountActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rl_commit = finder.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
    target.lv_account = finder.findRequiredViewAsType(source, R.id.lv_account, "field 'lv_account'", SlideAndDragListView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;

    super.unbind();

    target.rl_commit = null;
    target.lv_account = null;
  }
}
