/*
 * Drives the get-code button for 60 seconds in one-second ticks. Each tick keeps the button
 * disabled and shows the remaining seconds. When the countdown ends, the button is enabled again
 * and gets its label back.
 */
package com.sylevo.cp365.ui.activity;

import android.os.CountDownTimer;

import com.sylevo.cp365.R;

class BoundPhoneActivity$VerifyCodeTimer
  extends CountDownTimer
{
  final BoundPhoneActivity activity;

  BoundPhoneActivity$VerifyCodeTimer(BoundPhoneActivity activity)
  {
    super(60000L, 1000L);
    this.activity = activity;
  }
  
  @Override
  public void onFinish()
  {
    this.activity.registerGetconfirmcode.setEnabled(true);
    this.activity.registerGetconfirmcode.setText("获取验证码");
  }
  
  @Override
  public void onTick(long millisUntilFinished)
  {
    this.activity.registerGetconfirmcode.setEnabled(false);
    // Integer division drops the fraction, e.g. 42,500 ms left shows 42.
    this.activity.registerGetconfirmcode.setText(String.format(this.activity.getString(R.string.completeprofile_countdown), Long.valueOf(millisUntilFinished / 1000L)));
  }
}
