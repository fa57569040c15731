/*
 * Builds the binding for one recharge-amount grid cell holder. Each bind call creates a new
 * ViewBinding that fills the holder's view fields from the source.
 */
package com.weldeRen.app.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class Grid_Recharge_Amount_Adapter$ViewHolder_ViewBinder
    implements ViewBinder<Grid_Recharge_Amount_Adapter.ViewHolder> {
  @Override public Unbinder bind(Finder finder, Grid_Recharge_Amount_Adapter.ViewHolder target,
      Object source) {
    return new Grid_Recharge_Amount_Adapter$ViewHolder_ViewBinding<>(target, finder, source);
  }
}
