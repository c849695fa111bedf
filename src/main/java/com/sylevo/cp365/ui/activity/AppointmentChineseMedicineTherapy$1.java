/*
 * Runnable that makes the activity's bottom RadioGroup visible, then calls showOrhideKeyBoard only
 * when isKeyBoradOpen returns false, so an already open keyboard gets no further call.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class AppointmentChineseMedicineTherapy$1
  implements Runnable
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$1(AppointmentChineseMedicineTherapy activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.mGroup.setVisibility(View.VISIBLE);
    if (!this.activity.isKeyBoradOpen()) {
      this.activity.showOrhideKeyBoard();
    }
  }
}
