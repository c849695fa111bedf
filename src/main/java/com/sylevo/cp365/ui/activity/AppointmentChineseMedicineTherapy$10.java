/*
 * Error callback for a network request made by the activity. It adds nothing beyond the
 * ErrorAction handling it inherits, which receives the activity as its BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class AppointmentChineseMedicineTherapy$10
  extends ErrorAction
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$10(AppointmentChineseMedicineTherapy activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void call(Throwable throwable)
  {
    super.call(throwable);
  }
}
