/*
 * Handler that switches the input area from text to voice. For any message it hides rl_text, shows
 * ll_voice and rl_voice, and then redraws the recorded voice list through refreshVoiceViews.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class AppointmentChineseMedicineTherapy$15
  extends Handler
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$15(AppointmentChineseMedicineTherapy activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void handleMessage(Message message)
  {
    super.handleMessage(message);
    // The message contents are never read, and each change applies only when the view is in the
    // other state, so repeated messages produce the same layout.
    if (this.activity.rl_text.getVisibility() == View.VISIBLE) {
      this.activity.rl_text.setVisibility(View.GONE);
    }
    if (this.activity.ll_voice.getVisibility() == View.GONE) {
      this.activity.ll_voice.setVisibility(View.VISIBLE);
    }
    if (this.activity.rl_voice.getVisibility() == View.GONE) {
      this.activity.rl_voice.setVisibility(View.VISIBLE);
    }
    this.activity.refreshVoiceViews();
  }
}
