/*
 * Follows the price wheel as it turns. On each change it copies the priceList entry under the
 * wheel's current item into selectedPrice and selectedTimes, then passes the changed item to
 * priceWheelHelper.onItemChanged.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SelectPriceData;

import pickaddress.wheel.widget.views.OnWheelChangedListener;
import pickaddress.wheel.widget.views.WheelView;

class AppointmentChineseMedicineTherapy$13
  implements OnWheelChangedListener
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$13(AppointmentChineseMedicineTherapy activity)
  {
    this.activity = activity;
  }
  
  @Override
  public final void onChanged(WheelView wheelView, int item)
  {
    // priceList is indexed by getCurrentItem, while the helper receives the item argument, so both
    // must refer to positions in the same list.
    SelectPriceData.SelectPriceDetail detail = (SelectPriceData.SelectPriceDetail)this.activity.priceList.get(wheelView.getCurrentItem());
    new StringBuilder().append(detail.getValue()).append(detail.getUnit()).append("/").append(detail.getTimes()).append(this.activity.getResources().getString(R.string.appointment_time_ci));
    this.activity.selectedPrice = detail.getValue();
    this.activity.selectedTimes = detail.getTimes();
    this.activity.priceWheelHelper.onItemChanged(item);
  }
}
