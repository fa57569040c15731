/*
 * Connects ButterKnife's binder lookup to PersonCerterActivity by creating its generated view
 * binding for the given target and source.
 */
package com.weldeRen.app.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonCerterActivity_ViewBinder implements ViewBinder<PersonCerterActivity> {
  @Override
  public Unbinder bind(final Finder finder, final PersonCerterActivity target, Object source) {
    return new PersonCerterActivity_ViewBinding<>(target, finder, source);
  }
}
