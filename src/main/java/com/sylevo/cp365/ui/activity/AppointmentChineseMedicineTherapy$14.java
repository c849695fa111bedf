/*
 * Scroll listener for the price wheel. When scrolling stops, it passes the wheel's current item to
 * priceWheelHelper.onItemSelected, alongside the per-step onItemChanged calls made by the $13
 * change listener.
 */
package com.sylevo.cp365.ui.activity;

import pickaddress.wheel.widget.views.OnWheelScrollListener;
import pickaddress.wheel.widget.views.WheelView;

class AppointmentChineseMedicineTherapy$14
  implements OnWheelScrollListener
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$14(AppointmentChineseMedicineTherapy activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onScrollingFinished(WheelView wheelView)
  {
    this.activity.priceWheelHelper.onItemSelected(wheelView.getCurrentItem());
  }
}
