/*
 * Runnable that hides both the bottom RadioGroup and rl_voice, undoing the visibility changes made
 * by the $2 runnable while leaving the checked button unchanged.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class AppointmentChineseMedicineTherapy$20
  implements Runnable
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$20(AppointmentChineseMedicineTherapy activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.mGroup.setVisibility(View.GONE);
    this.activity.rl_voice.setVisibility(View.GONE);
  }
}
