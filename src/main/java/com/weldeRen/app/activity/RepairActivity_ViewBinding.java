/*
 * Butter Knife binding for RepairActivity. The constructor looks up each view by id in the source
 * and assigns it to the activity's field, and unbind clears the same fields after the base binding
 * is released.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.internal.Finder;

import com.bm.library.PhotoView;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class RepairActivity_ViewBinding<T extends RepairActivity> extends BaseActivity_ViewBinding<T> {
  public RepairActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // Required lookups fail, naming the field, when an id is absent from the layout; the typed
    // variants also check the view's class.
    target.lv_reasons = finder.findRequiredViewAsType(source, R.id.lv_reasons, "field 'lv_reasons'", ListView.class);
    target.ed_content = finder.findRequiredViewAsType(source, R.id.ed_content, "field 'ed_content'", EditText.class);
    target.iv_photo = finder.findRequiredViewAsType(source, R.id.iv_photo, "field 'iv_photo'", ImageView.class);
    target.btn_commit = finder.findRequiredViewAsType(source, R.id.btn_commit, "field 'btn_commit'", Button.class);
    target.btn_connect = finder.findRequiredViewAsType(source, R.id.btn_connect, "field 'btn_connect'", Button.class);
    target.ed_phone = finder.findRequiredViewAsType(source, R.id.ed_phone, "field 'ed_phone'", EditText.class);
    target.ll_photo = finder.findRequiredViewAsType(source, R.id.ll_photo, "field 'll_photo'", LinearLayout.class);
    target.mParent = finder.findRequiredView(source, R.id.parent, "field 'mParent'");
    target.mBg = finder.findRequiredView(source, R.id.bg, "field 'mBg'");
    target.mPhotoView = finder.findRequiredViewAsType(source, R.id.img, "field 'mPhotoView'", PhotoView.class);
  }

  @Override
  public void unbind() {
    // The target is captured first, so its fields can still be nulled after the base unbind runs.
    T target = this.target;

    super.unbind();

    target.lv_reasons = null;
    target.ed_content = null;
    target.iv_photo = null;
    target.btn_commit = null;
    target.btn_connect = null;
    target.ed_phone = null;
    target.ll_photo = null;
    target.mParent = null;
    target.mBg = null;
    target.mPhotoView = null;
  }
}
