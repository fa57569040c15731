/*
 * Binds the four result views of BindCardThirdFragment by id after the base constructor runs and
 * nulls them after the base unbind. A missing or mistyped view makes the constructor fail.
 */
package com.weldeRen.app.fragment;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseFragment_ViewBinding;

public class BindCardThirdFragment_ViewBinding<T extends BindCardThirdFragment> extends BaseFragment_ViewBinding<T> {
  public BindCardThirdFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Each lookup is independent, so binding in a different order from the fragment's field
    // declarations has no effect.
    target.iv_result = finder.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
    target.tv_result = finder.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.ll_bg = finder.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", LinearLayout.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so the fields can still be cleared even
    // if the base class drops its own reference.
    T target = this.target;

    super.unbind();

    target.iv_result = null;
    target.tv_result = null;
    target.ll_bg = null;
    target.btn_commit = null;
  }
}
