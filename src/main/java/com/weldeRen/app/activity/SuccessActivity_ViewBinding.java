/*
 * Assigns the result image, result text, title and back button of a SuccessActivity from its
 * layout after the base binding runs, and clears those four fields after the base unbind.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class SuccessActivity_ViewBinding<T extends SuccessActivity> extends BaseActivity_ViewBinding<T> {

    public SuccessActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // Each lookup fails with the quoted field name if the ID is missing or the view has
        // another class.
        target.iv_result = finder.findRequiredViewAsType(source, R.id.iv_result, "field 'iv_result'", ImageView.class);
        target.tv_result = finder.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
        target.btn_back_main = finder.findRequiredViewAsType(source, R.id.btn_back_main, "field 'btn_back_main'", Button.class);
    }

    @Override
    public void unbind() {
        // Read into a local before super.unbind() runs, and the four fields are cleared only after
        // it.
        SuccessActivity target = this.target;

        super.unbind();

        target.iv_result = null;
        target.tv_result = null;
        target.tv_title = null;
        target.btn_back_main = null;
    }
}
