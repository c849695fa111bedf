/*
 * Cancel handler for the price picker. It only dismisses priceDialog when one exists, and leaves
 * PriceAndTimesTv as it was.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class AppointmentChineseMedicineTherapy$12
  implements View.OnClickListener
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$12(AppointmentChineseMedicineTherapy activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onClick(View view)
  {
    if (this.activity.priceDialog != null) {
      this.activity.priceDialog.dismiss();
    }
  }
}
