/*
 * Fills SettingActivity's @BindView fields from the inflated views through the Finder, after the
 * base binding has done its own fields, and sets the same fields back to null on unbind. Every
 * field is looked up as required, so the layout must contain each id with the matching view type.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class SettingActivity_ViewBinding<T extends SettingActivity> extends BaseActivity_ViewBinding<T> {
  /**
   * Each findRequiredViewAsType call finds the view by id and casts it to the given class; if the
   * view is missing or the type is wrong, it fails with a message naming the quoted field.
   */
  public SettingActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rl_change_head = finder.findRequiredViewAsType(source, R.id.rl_change_head, "field 'rl_change_head'", RelativeLayout.class);
    target.rl_nickname = finder.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    target.rl_gender = finder.findRequiredViewAsType(source, R.id.rl_gender, "field 'rl_gender'", RelativeLayout.class);
    target.rl_change_password = finder.findRequiredViewAsType(source, R.id.rl_change_password, "field 'rl_change_password'", RelativeLayout.class);
    target.iv_head = finder.findRequiredViewAsType(source, R.id.iv_head, "field 'iv_head'", ImageView.class);
    target.tv_gender = finder.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.tv_nickname = finder.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.rl_clear_cache = finder.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rl_clear_cache'", RelativeLayout.class);
    target.rl_change_bindphone = finder.findRequiredViewAsType(source, R.id.rl_change_bindphone, "field 'rl_change_bindphone'", RelativeLayout.class);
    target.rl_bind_wechat = finder.findRequiredViewAsType(source, R.id.rl_bind_wechat, "field 'rl_bind_wechat'", RelativeLayout.class);
    // The field name rl_qq differs from its id rl_bind_qq; the binding links them by id.
    target.rl_qq = finder.findRequiredViewAsType(source, R.id.rl_bind_qq, "field 'rl_qq'", RelativeLayout.class);
    target.tv_cache_size = finder.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.tv_change_bindphone = finder.findRequiredViewAsType(source, R.id.tv_change_bindphone, "field 'tv_change_bindphone'", TextView.class);
    target.tv_wechat_account = finder.findRequiredViewAsType(source, R.id.tv_wechat_account, "field 'tv_wechat_account'", TextView.class);
    target.tv_qq_account = finder.findRequiredViewAsType(source, R.id.tv_qq_account, "field 'tv_qq_account'", TextView.class);
    target.rl_bind_alipay = finder.findRequiredViewAsType(source, R.id.rl_bind_alipay, "field 'rl_bind_alipay'", RelativeLayout.class);
    target.tv_alipay = finder.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tv_alipay'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target before super.unbind() so the fields can still be cleared after the base
    // class has done its own unbinding.
    T target = this.target;

    super.unbind();

    // Setting every bound view to null drops the activity's references, so the views can be
    // collected while the activity object still exists.
    target.rl_change_head = null;
    target.rl_nickname = null;
    target.rl_gender = null;
    target.rl_change_password = null;
    target.iv_head = null;
    target.tv_gender = null;
    target.btn_commit = null;
    target.tv_nickname = null;
    target.rl_clear_cache = null;
    target.rl_change_bindphone = null;
    target.rl_bind_wechat = null;
    target.rl_qq = null;
    target.tv_cache_size = null;
    target.tv_change_bindphone = null;
    target.tv_wechat_account = null;
    target.tv_qq_account = null;
    target.rl_bind_alipay = null;
    target.tv_alipay = null;
  }
}
