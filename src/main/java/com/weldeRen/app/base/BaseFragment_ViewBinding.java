/*
 * Binds a fragment's left and title fields and sends clicks on two top bar views to
 * onTopMenuClick. It keeps those two views so that unbind can remove their listeners.
 */
package com.weldeRen.app.base;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.weldeRen.app.R;

public class BaseFragment_ViewBinding<T extends BaseFragment> implements Unbinder {
  protected T target;

  private View btnLeftView;

  private View btnRightView;

  public BaseFragment_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The btnLeft field is filled from the rl_left view as a RelativeLayout. The click listeners
    // below go on the views with ids btnLeft and btnRight, which are not stored in fields.
    target.btnLeft = finder.findRequiredViewAsType(source, R.id.rl_left, "field 'btnLeft'", RelativeLayout.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    View view;
    view = finder.findRequiredView(source, R.id.btnLeft, "method 'onTopMenuClick'");
    btnLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btnRight, "method 'onTopMenuClick'");
    btnRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopMenuClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws. After the first, both fields are null and the two listeners are
    // gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;

    btnLeftView.setOnClickListener(null);
    btnLeftView = null;
    btnRightView.setOnClickListener(null);
    btnRightView = null;

    this.target = null;
  }
}
