/*
 * Looks up the address and coordinate text views by resource id, casts them into the activity's
 * fields, and nulls those fields again on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the address and coordinate texts, after the base class binding.
 */
public class NewMapViewActivity$$ViewBinder<T extends NewMapViewActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails if the layout lacks this id, and its message includes the quoted
    // field name, so a renamed id breaks at bind time rather than later.
    view = finder.findRequiredView(source, R.id.map_address_tv, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.map_address_tv, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.map_latitude_longitude_tv, "field 'tvLatitudeLongitude'");
    target.tvLatitudeLongitude = finder.castView(view, R.id.map_latitude_longitude_tv, "field 'tvLatitudeLongitude'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.tvAddress = null;
    target.tvLatitudeLongitude = null;
  }
}
