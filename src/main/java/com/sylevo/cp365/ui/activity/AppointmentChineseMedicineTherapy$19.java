/*
 * Error callback for one voice upload. After the inherited ErrorAction handling, it calls
 * onVoicesUploaded when the uploadedUrls count equals uploadCount, so a failed upload can still
 * trigger that step.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class AppointmentChineseMedicineTherapy$19
  extends ErrorAction
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$19(AppointmentChineseMedicineTherapy activity, BaseActivity baseActivity)
  {
    super(baseActivity);
    this.activity = activity;
  }
  
  @Override
  public void call(Throwable throwable)
  {
    super.call(throwable);
    if (this.activity.uploadCount == this.activity.uploadedUrls.size()) {
      this.activity.onVoicesUploaded();
    }
  }
}
