/*
 * Fills PhotoPagerActivity's five bound view fields by id from the source after the base binding
 * runs, and nulls them on unbind.
 */
package com.weldeRen.app.activity;

import android.support.v4.view.ViewPager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class PhotoPagerActivity_ViewBinding<T extends PhotoPagerActivity> extends BaseActivity_ViewBinding<T> {
  public PhotoPagerActivity_ViewBinding(final T target, Finder finder, Object source) {
    super(target, finder, source);

    target.rl_header = finder.findRequiredViewAsType(source, R.id.rl_header, "field 'rl_header'", RelativeLayout.class);
    target.tv_image_count = finder.findRequiredViewAsType(source, R.id.tv_image_count, "field 'tv_image_count'", TextView.class);
    // Ids rl_page_right and rl_page_left go to the fields rl_right and rl_left; a missing view or
    // one of the wrong class fails, naming the quoted field.
    target.rl_right = finder.findRequiredViewAsType(source, R.id.rl_page_right, "field 'rl_right'", RelativeLayout.class);
    target.rl_left = finder.findRequiredViewAsType(source, R.id.rl_page_left, "field 'rl_left'", RelativeLayout.class);
    target.mPager = finder.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    // Target is kept in a local so the fields can still be cleared after super.unbind().
    T target = this.target;
    super.unbind();

    target.rl_header = null;
    target.tv_image_count = null;
    target.rl_right = null;
    target.rl_left = null;
    target.mPager = null;
  }
}
