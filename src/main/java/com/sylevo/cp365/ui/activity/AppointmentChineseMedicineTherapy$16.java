/*
 * Delete handler for one recorded voice row. It removes the entry at position from voiceList,
 * releases mediaPlayer and clears it if it is playing, and then redraws the rows.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class AppointmentChineseMedicineTherapy$16
  implements View.OnClickListener
{
  final AppointmentChineseMedicineTherapy activity;
  final int position;
  
  AppointmentChineseMedicineTherapy$16(AppointmentChineseMedicineTherapy activity, int position)
  {
    this.activity = activity;
    this.position = position;
  }
  
  @Override
  public void onClick(View view)
  {
    // position was captured when the listener was built, and removal shifts later entries down.
    // For example, deleting index 0 of three entries moves the old index 2 to index 1.
    this.activity.voiceList.remove(this.position);
    if ((this.activity.mediaPlayer != null) && (this.activity.mediaPlayer.isPlaying())) {
      this.activity.mediaPlayer.release();
      this.activity.mediaPlayer = null;
    }
    this.activity.refreshVoiceViews();
  }
}
