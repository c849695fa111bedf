package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * updateUserInfo failures get the base ErrorAction handling, and the page stays open.
 */
class CompleteUserInfoActivity$UpdateInfoErrorAction
  extends ErrorAction
{
  final CompleteUserInfoActivity activity;

  CompleteUserInfoActivity$UpdateInfoErrorAction(CompleteUserInfoActivity activity, BaseActivity baseActivity)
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
