/*
 * Error handler for the chat token request; it hands the throwable unchanged to ErrorAction, which
 * is built with the same activity as its BaseActivity.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class BoundPhoneActivity$RongTokenErrorAction
  extends ErrorAction
{
  final BoundPhoneActivity activity;

  BoundPhoneActivity$RongTokenErrorAction(BoundPhoneActivity activity, BaseActivity baseActivity)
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
