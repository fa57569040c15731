/*
 * Fills ReChargeRecordActivity's three @BindView fields from the source by id and sets them back
 * to null on unbind.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

public class ReChargeRecordActivity_ViewBinding<T extends ReChargeRecordActivity> extends BaseActivity_ViewBinding<T> {
    public ReChargeRecordActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        // findRequiredViewAsType fails with the quoted field description if an id is missing or
        // the view's class differs, so the layout must contain all three ids.
        target.rv_recharge_record = finder.findRequiredViewAsType(source, R.id.rv_recharge_record,
                "field 'rv_recharge_record'", XRecyclerView.class);
        target.ll_no_list = finder.findRequiredViewAsType(source, R.id.ll_no_list,
                "field 'll_no_list'", LinearLayout.class);
        target.btn_back_main = finder.findRequiredViewAsType(source, R.id.btn_back_main,
                "field 'btn_back_main'", Button.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below are cleared
        // on that object whatever the superclass does with its own reference.
        T target = this.target;
        super.unbind();
        target.rv_recharge_record = null;
        target.ll_no_list = null;
        target.btn_back_main = null;
    }
}
