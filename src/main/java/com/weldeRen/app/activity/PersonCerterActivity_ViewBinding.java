/*
 * Fills the activity's nine @BindView fields with views looked up by id in the source, and clears
 * them again on unbind.
 */
package com.weldeRen.app.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class PersonCerterActivity_ViewBinding<T extends PersonCerterActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * The base binding runs first; each findRequiredViewAsType call fails, naming the quoted field,
   * if the id is absent or the view is not of the given class.
   */
  public PersonCerterActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rl_share = finder.findRequiredViewAsType(source, R.id.rl_share, "field 'rl_share'", RelativeLayout.class);
    target.rl_setting = finder.findRequiredViewAsType(source, R.id.rl_setting, "field 'rl_setting'", RelativeLayout.class);
    target.rl_about = finder.findRequiredViewAsType(source, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    target.rl_feedback = finder.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rl_feedback'", RelativeLayout.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.iv_gender = finder.findRequiredViewAsType(source, R.id.iv_gender, "field 'iv_gender'", ImageView.class);
    target.rl_Left = finder.findRequiredViewAsType(source, R.id.rl_Left, "field 'rl_Left'", RelativeLayout.class);
    target.rl_Right = finder.findRequiredViewAsType(source, R.id.rl_Right, "field 'rl_Right'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Target is read into a local before super.unbind() so the same nine fields can still be
    // nulled afterwards, leaving none of them pointing at views.
    T target = this.target;
    super.unbind();

    target.rl_share = null;
    target.rl_setting = null;
    target.rl_about = null;
    target.rl_feedback = null;
    target.iv_head = null;
    target.tv_nickname = null;
    target.iv_gender = null;
    target.rl_Left = null;
    target.rl_Right = null;
  }
}
