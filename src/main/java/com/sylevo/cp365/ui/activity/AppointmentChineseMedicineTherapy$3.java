/*
 * Drives recording from the raw touch stream of the talk button. A press checks the voice limit
 * and starts the activity's VoiceRecorder. A release either keeps the take through finishRecording
 * or hands it to $3$1, and the hint in tv_voicetip follows each step.
 */
package com.sylevo.cp365.ui.activity;

import android.view.MotionEvent;
import android.view.View;

/**
 * Press-to-talk on inquiryvoice_btn: pressing starts a recording, letting go keeps it, and sliding
 * up off the button or a cancelled gesture drops it ($3$1, posted to the button).
 */
class AppointmentChineseMedicineTherapy$3
  implements View.OnTouchListener
{
  final AppointmentChineseMedicineTherapy activity;
  
  AppointmentChineseMedicineTherapy$3(AppointmentChineseMedicineTherapy activity)
  {
    this.activity = activity;
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event)
  {
    switch (event.getActionMasked())
    {
    case MotionEvent.ACTION_DOWN: 
      // Once MAX_VOICES voices are kept, a press only shows the limit and records nothing.
      if (this.activity.voiceList.size() >= AppointmentChineseMedicineTherapy.MAX_VOICES)
      {
        this.activity.showToast("最多可录" + AppointmentChineseMedicineTherapy.MAX_VOICES + "段语音");
        return true;
      }
      if (this.activity.voiceRecorder.startRecorder()) {
        this.activity.tv_voicetip.setText("松开结束，上滑取消");
      } else {
        this.activity.showToast("无法录音，请检查麦克风权限");
      }
      return true;
    case MotionEvent.ACTION_UP: 
      // There is nothing to finish when the press was refused or the microphone failed to open.
      if (!this.activity.voiceRecorder.isRecording()) {
        return true;
      }
      this.activity.tv_voicetip.setText("按住下方按钮说话，最多可录" + AppointmentChineseMedicineTherapy.MAX_VOICES + "段语音");
      // y is relative to the button, so a negative value means the finger was lifted above its top
      // edge.
      if (event.getY() < 0.0F) {
        view.post(new AppointmentChineseMedicineTherapy$3$1(this));
      } else {
        this.activity.finishRecording();
      }
      return true;
    case MotionEvent.ACTION_CANCEL: 
      this.activity.tv_voicetip.setText("按住下方按钮说话，最多可录" + AppointmentChineseMedicineTherapy.MAX_VOICES + "段语音");
      view.post(new AppointmentChineseMedicineTherapy$3$1(this));
      return true;
    default:
      // Returning true for every action, the press included, keeps the rest of the gesture coming
      // to this listener.
      return true;
    }
  }
}
