/*
 * Fills the view fields of a SiteDetialActivity from its inflated layout and clears them again on
 * unbind. The base binding runs first, both on construction and on unbind, and then this class
 * handles the nine fields it declares. Each lookup must succeed, so the layout has to contain
 * every ID listed here.
 */
package com.weldeRen.app.activity;

import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Finder;

import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class SiteDetialActivity_ViewBinding<T extends SiteDetialActivity> extends BaseActivity_ViewBinding<T> {

    public SiteDetialActivity_ViewBinding(T target, Finder finder, Object source) {
        super(target, finder, source);

        // The quoted text names the field in the error Butter Knife raises when the ID is absent
        // or its view is not of the given class, so a layout change shows up here at bind time.
        target.tv_address = finder.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_distance = finder.findRequiredViewAsType(source, R.id.tv_distance, "field 'tv_distance'", TextView.class);
        target.gv_toll = finder.findRequiredViewAsType(source, R.id.gv_toll, "field 'gv_toll'", GridView.class);
        target.tv_total_charge_box = finder.findRequiredViewAsType(source, R.id.tv_total_charge_box, "field 'tv_total_charge_box'", TextView.class);
        target.tv_number_of_free = finder.findRequiredViewAsType(source, R.id.tv_number_of_free, "field 'tv_number_of_free'", TextView.class);
        target.tv_charging_number = finder.findRequiredViewAsType(source, R.id.tv_charging_number, "field 'tv_charging_number'", TextView.class);
        target.rl_commit = finder.findRequiredViewAsType(source, R.id.rl_commit, "field 'rl_commit'", RelativeLayout.class);
        target.rl_Left = finder.findRequiredViewAsType(source, R.id.rl_Left, "field 'rl_Left'", RelativeLayout.class);
        target.tv_title = finder.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        SiteDetialActivity target = this.target;

        super.unbind();

        // Nulling the fields drops the activity's references to its views once it is unbound.
        target.tv_address = null;
        target.tv_distance = null;
        target.gv_toll = null;
        target.tv_total_charge_box = null;
        target.tv_number_of_free = null;
        target.tv_charging_number = null;
        target.rl_commit = null;
        target.rl_Left = null;
        target.tv_title = null;
    }
}
