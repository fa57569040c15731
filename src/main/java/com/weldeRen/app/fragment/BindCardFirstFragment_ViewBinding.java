/*
 * Binds the four views that BindCardFirstFragment needs by id in the constructor and clears them
 * in unbind. Both steps wrap the base binding: the fields are filled after the base constructor
 * runs and nulled after the base unbind.
 */
package com.weldeRen.app.fragment;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseFragment_ViewBinding;

public class BindCardFirstFragment_ViewBinding<T extends BindCardFirstFragment> extends BaseFragment_ViewBinding<T> {
  public BindCardFirstFragment_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType fails instead of returning null when an id is missing or has another
    // view type; the quoted field name goes into that error message.
    target.iv_close = finder.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.ed_bind_card = finder.findRequiredViewAsType(source, R.id.ed_bind_card, "field 'ed_bind_card'", EditText.class);
    target.iv_scan = finder.findRequiredViewAsType(source, R.id.iv_scan, "field 'iv_scan'", ImageView.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
  }

  @Override
  public void unbind() {
    // The target is kept in a local before super.unbind() so the fields can still be cleared even
    // if the base class drops its own reference.
    T target = this.target;

    super.unbind();

    target.iv_close = null;
    target.ed_bind_card = null;
    target.iv_scan = null;
    target.btn_commit = null;
  }
}
