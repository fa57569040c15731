/*
 * Assigns MainActivity's @BindView fields from the view tree and clears them again on unbind. The
 * constructor lets BaseActivity_ViewBinding bind the base fields first, then looks up each id in
 * source. Every lookup is required, so an absent id, or one holding the wrong widget class, fails
 * with a message that names the field. unbind runs the base unbind and then sets every field here
 * to null, so the activity must not use these views after that point.
 */
package com.weldeRen.app.activity;

import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class MainActivity_ViewBinding<T extends MainActivity> extends BaseActivity_ViewBinding<T> {
    public MainActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // The wave views and dot_repair are used only as plain View, so they are looked up without
        // a type; the remaining lookups are checked against their concrete widget class.
        target.mWave1 = finder.findRequiredView(source, R.id.wave1, "field 'mWave1'");
        target.mWave2 = finder.findRequiredView(source, R.id.wave2, "field 'mWave2'");
        target.mWave3 = finder.findRequiredView(source, R.id.wave3, "field 'mWave3'");
        target.gv_main = finder.findRequiredViewAsType(source, R.id.gv_main, "field 'gv_main'", GridView.class);
        target.rl_scan = finder.findRequiredViewAsType(source, R.id.rl_scan, "field 'rl_scan'", RelativeLayout.class);
        target.rl_message = finder.findRequiredViewAsType(source, R.id.rl_message, "field 'rl_message'", RelativeLayout.class);
        target.rl_charing = finder.findRequiredViewAsType(source, R.id.rl_charing, "field 'rl_charing'", RelativeLayout.class);
        target.tv_start_charge = finder.findRequiredViewAsType(source, R.id.tv_start_charge, "field 'tv_start_charge'", TextView.class);
        target.rl_repair = finder.findRequiredViewAsType(source, R.id.rl_repair, "field 'rl_repair'", RelativeLayout.class);
        target.dot_repair = finder.findRequiredView(source, R.id.dot_repair, "field 'dot_repair'");
    }

    @Override
    public void unbind() {
        T target = this.target;

        super.unbind();

        target.mWave1 = null;
        target.mWave2 = null;
        target.mWave3 = null;
        target.gv_main = null;
        target.rl_scan = null;
        target.rl_message = null;
        target.rl_charing = null;
        target.tv_start_charge = null;
        target.rl_repair = null;
        target.dot_repair = null;
    }
}
