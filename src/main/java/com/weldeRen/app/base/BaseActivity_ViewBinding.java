/*
 * Binds the base activity's six top bar fields from the source and routes clicks on the left and
 * right containers to onTopMenuClick. The two container views are kept so that unbind can detach
 * their listeners. unbind then nulls every field and may run only once.
 */
package com.weldeRen.app.base;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.weldeRen.app.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  private View rlLeftView;

  private View rlRightView;

  public BaseActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.btnLeft = finder.findRequiredViewAsType(source, R.id.btnLeft, "field 'btnLeft'", ImageView.class);
    target.tvTitle = finder.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.btnRight = finder.findRequiredViewAsType(source, R.id.btnRight, "field 'btnRight'", ImageView.class);
    View view;
    // Each container is looked up once and used both as the typed field and as the click target.
    // The message names the field and the method when the view is missing.
    view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left' and method 'onTopMenuClick'");
    target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener ignores a tap that follows an already handled one too closely, so
    // rapid taps do not call onTopMenuClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopMenuClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_right, "field 'rl_right' and method 'onTopMenuClick'");
    target.rl_right = finder.castView(view, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTopMenuClick(p0);
      }
    });
    target.rl_header = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.btnLeft = null;
    target.tvTitle = null;
    target.btnRight = null;
    target.rl_left = null;
    target.rl_right = null;
    target.rl_header = null;

    // Removing the listeners stops clicks from reaching a target whose fields are now null.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;

    this.target = null;
  }
}
