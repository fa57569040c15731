/*
 * Fills the ten @BindView fields of ReChargeActivity from the source by id, then sets every one
 * back to null on unbind so the activity keeps no views after unbinding.
 */
package com.weldeRen.app.activity;

import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class ReChargeActivity_ViewBinding<T extends ReChargeActivity> extends BaseActivity_ViewBinding<T> {
    /**
     * The superclass constructor runs first, then each field here is looked up with
     * findRequiredViewAsType. That lookup fails with the quoted field description if the id is
     * missing from the layout or the view has a different class, so the activity's layout must
     * hold all ten ids. The two selection marks are bound as ImageView, which matches the activity
     * swapping their images rather than toggling a checked state.
     */
    public ReChargeActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);
        target.rl_alipay=finder.findRequiredViewAsType(source,R.id.rl_alipay,
                "field 'rl_alipay'", RelativeLayout.class);
        target.rl_wechat=finder.findRequiredViewAsType(source,R.id.rl_wechat,
                "field 'rl_wechat'",RelativeLayout.class);
        target.btn_commit=finder.findRequiredViewAsType(source,R.id.btn_commit,
                "field 'btn_commit'", Button.class);
        target.rl_account=finder.findRequiredViewAsType(source,R.id.rl_account,
                "field 'rl_account'",RelativeLayout.class);
        target.tv_balance=finder.findRequiredViewAsType(source,R.id.tv_balance,
                "field 'tv_balance'", TextView.class);
        target.iv_account=finder.findRequiredViewAsType(source,R.id.iv_account,
                "field 'iv_account'", ImageView.class);
        target.tv_type=finder.findRequiredViewAsType(source,R.id.tv_type,
                "field 'tv_type'",TextView.class);
        target.gv_recharge_amount=finder.findRequiredViewAsType(source,R.id.gv_recharge_amount,
                "field 'gv_recharge_amount'", GridView.class);
        target.cb_wechat=finder.findRequiredViewAsType(source, R.id.cb_wechat,
                "field 'cb_wechat'", ImageView.class);
        target.cb_alipay=finder.findRequiredViewAsType(source, R.id.cb_alipay,
                "field 'cb_alipay'", ImageView.class);
    }

    @Override
    public void unbind() {
        // The target is copied to a local before super.unbind(), so the fields below are cleared
        // on that object whatever the superclass does with its own reference.
        T target = this.target;
        super.unbind();
        // These assignments mirror the constructor's field list, so a field added to one must also
        // be added to the other.
        target.rl_alipay=null;
        target.rl_wechat=null;
        target.btn_commit=null;
        target.rl_account=null;
        target.tv_balance=null;
        target.iv_account=null;
        target.tv_type=null;
        target.gv_recharge_amount=null;
        target.cb_wechat=null;
        target.cb_alipay=null;
    }
}
