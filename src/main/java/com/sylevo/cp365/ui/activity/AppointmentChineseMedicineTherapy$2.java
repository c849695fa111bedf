/*
 * Runnable that puts the input area into voice mode. It shows the bottom RadioGroup and rl_voice,
 * then checks voice_rbtn, which also fires any check-change listener registered on the group.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.R;

class AppointmentChineseMedicineTherapy$2
  implements Runnable
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$2(AppointmentChineseMedicineTherapy activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void run()
  {
    this.activity.mGroup.setVisibility(View.VISIBLE);
    this.activity.rl_voice.setVisibility(View.VISIBLE);
    this.activity.mGroup.check(R.id.voice_rbtn);
  }
}
