/*
 * Confirm handler for the price picker dialog. It closes priceDialog, reads the priceList entry
 * under the wheel's current item, stores that entry's times and value on the activity, and shows
 * them in PriceAndTimesTv.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SelectPriceData;

import pickaddress.wheel.widget.views.WheelView;

class AppointmentChineseMedicineTherapy$11
  implements View.OnClickListener
{
  final AppointmentChineseMedicineTherapy activity;
  final WheelView wheelView;
  
  AppointmentChineseMedicineTherapy$11(AppointmentChineseMedicineTherapy activity, WheelView wheelView)
  {
    this.activity = activity;
    this.wheelView = wheelView;
  }
  
  @Override
  public void onClick(View view)
  {
    // With no dialog the click changes nothing, so the selection and the displayed text stay as
    // they were.
    if (this.activity.priceDialog != null)
    {
      this.activity.priceDialog.dismiss();
      // getCurrentItem is used directly as a priceList index, so the wheel must show the same list
      // in the same order.
      SelectPriceData.SelectPriceDetail detail = (SelectPriceData.SelectPriceDetail)this.activity.priceList.get(this.wheelView.getCurrentItem());
      // Example: value 80, unit U and times 3 produce 80U/3 followed by the appointment_time_ci
      // string.
      String text = detail.getValue() + detail.getUnit() + "/" + detail.getTimes() + this.activity.getResources().getString(R.string.appointment_time_ci);
      this.activity.selectedTimes = detail.getTimes();
      this.activity.selectedPrice = detail.getValue();
      this.activity.PriceAndTimesTv.setText(text);
    }
  }
}
