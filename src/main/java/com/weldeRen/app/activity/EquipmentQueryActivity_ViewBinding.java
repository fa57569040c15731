/*
 * Fills EquipmentQueryActivity's view fields after the base binding has run: an AMap MapView, a
 * positioning image, a chooser layout and three relative layouts. unbind first runs the base
 * unbind, then nulls the same six fields.
 */
package com.weldeRen.app.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Finder;

import com.amap.api.maps.MapView;
import com.weldeRen.app.R;
import com.weldeRen.app.base.BaseActivity_ViewBinding;

public class EquipmentQueryActivity_ViewBinding<T extends EquipmentQueryActivity> extends BaseActivity_ViewBinding<T> {

  public EquipmentQueryActivity_ViewBinding(T target, Finder finder, Object source) {
    super(target, finder, source);

    // The map field is bound to the view with id map, not to an id that matches the field name;
    // renaming either one means updating this line.
    target.mMapView = finder.findRequiredViewAsType(source, R.id.map, "field 'mMapView'", MapView.class);
    target.iv_positioning = finder.findRequiredViewAsType(source, R.id.iv_positioning, "field 'iv_positioning'", ImageView.class);
    target.ll_choose = finder.findRequiredViewAsType(source, R.id.ll_choose, "field 'll_choose'", LinearLayout.class);
    target.rl_charing = finder.findRequiredViewAsType(source, R.id.rl_charing, "field 'rl_charing'", RelativeLayout.class);
    target.rl_search = finder.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    target.rl_list = finder.findRequiredViewAsType(source, R.id.rl_list, "field 'rl_list'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    // Reading this.target into a local before super.unbind() keeps the reference used for clearing
    // independent of anything the base unbind changes.
    T target = this.target;

    super.unbind();

    target.mMapView = null;
    target.iv_positioning = null;
    target.ll_choose = null;
    target.rl_charing = null;
    target.rl_search = null;
    target.rl_list = null;
  }
}
