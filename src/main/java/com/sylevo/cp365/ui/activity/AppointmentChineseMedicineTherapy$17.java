/*
 * Play handler for one recorded voice row. It looks up voiceList at the captured position and
 * passes that entry's url to playVoice.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.caibodata.VoiceUrlAndLong;

class AppointmentChineseMedicineTherapy$17
  implements View.OnClickListener
{
  final AppointmentChineseMedicineTherapy activity;
  final int position;
  
  AppointmentChineseMedicineTherapy$17(AppointmentChineseMedicineTherapy activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    // The list is read at click time, so the entry played is whichever one sits at position when
    // the click happens.
    this.activity.playVoice(((VoiceUrlAndLong)this.activity.voiceList.get(this.position)).url);
  }
}
