/*
 * Fills the scan screen's view fields after the base binding runs, and nulls them again on unbind.
 * Each lookup is required, so a layout that lacks one of these ids fails at bind time with an
 * error naming the quoted field. The field does not stay null for a later crash to find.
 */
package com.weldeRen.app.activity;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class ScanActivity_ViewBinding<T extends ScanActivity> extends BaseActivity_ViewBinding<T> {
  public ScanActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    target.mQRCodeView = finder.findRequiredViewAsType(source, R.id.zbarview, "field 'mQRCodeView'", QRCodeView.class);
    target.rl_light = finder.findRequiredViewAsType(source, R.id.rl_light, "field 'rl_light'", RelativeLayout.class);
    target.rl_inputnumber = finder.findRequiredViewAsType(source, R.id.rl_inputnumber, "field 'rl_inputnumber'", RelativeLayout.class);
    target.iv_light = finder.findRequiredViewAsType(source, R.id.iv_light, "field 'iv_light'", ImageView.class);
    target.tv_light = finder.findRequiredViewAsType(source, R.id.tv_light, "field 'tv_light'", TextView.class);
  }

  @Override
  public void unbind() {
    // Copied into a local first, so the fields below are cleared on the same activity whatever
    // super.unbind() does with this.target.
    T target = this.target;

    super.unbind();

    // Dropping these references keeps the unbound activity from holding its views; any use of
    // these fields after this point dereferences null.
    target.mQRCodeView = null;
    target.rl_light = null;
    target.rl_inputnumber = null;
    target.iv_light = null;
    target.tv_light = null;
  }
}
