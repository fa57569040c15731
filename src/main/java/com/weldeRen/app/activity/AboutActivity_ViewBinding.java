/*
 * Looks up the four views the about screen needs, assigns them to the activity's fields, and
 * clears them again on unbind.
 */
package com.weldeRen.app.activity;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class AboutActivity_ViewBinding<T extends AboutActivity> extends BaseActivity_ViewBinding<T> {
  public AboutActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // text names the field in that error.
    target.tv_versionCode = finder.findRequiredViewAsType(source, R.id.tv_versionCode, "field 'tv_versionCode'", TextView.class);
    target.rl_crrentVersion = finder.findRequiredViewAsType(source, R.id.rl_crrentVersion, "field 'rl_crrentVersion'", RelativeLayout.class);
    target.rl_ykc_Introduction = finder.findRequiredViewAsType(source, R.id.rl_ykc_Introduction, "field 'rl_ykc_Introduction'", RelativeLayout.class);
    target.rl_agreement = finder.findRequiredViewAsType(source, R.id.rl_agreement, "field 'rl_agreement'", RelativeLayout.class);
  }

  @Override public void unbind() {
    // The target is copied to a local before the base unbind, so the fields below can still be
    // cleared.
    T target = this.target;
    super.unbind();

    target.tv_versionCode = null;
    target.rl_crrentVersion = null;
    target.rl_ykc_Introduction = null;
    target.rl_agreement = null;
  }
}
