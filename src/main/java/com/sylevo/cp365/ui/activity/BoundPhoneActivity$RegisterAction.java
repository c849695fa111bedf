/*
 * Handles the server reply to the bind-phone request sent from BoundPhoneActivity. The progress
 * dialog is closed first on every reply. On code "0000" the returned user is copied into a new
 * Account, which is saved, and the user id is also stored in settings. A chat token is then
 * requested, with its reply going to RongTokenAction or RongTokenErrorAction, and
 * CompleteUserInfoActivity is opened while this activity finishes. Any other code only shows the
 * server message.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.RegisterData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

class BoundPhoneActivity$RegisterAction
  implements Action1<RegisterData>
{
  final BoundPhoneActivity activity;

  BoundPhoneActivity$RegisterAction(BoundPhoneActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void call(RegisterData result)
  {
    this.activity.closeDialog();
    // The literal is compared first, so a null code falls into the else branch instead of
    // throwing.
    if ("0000".equals(result.getCode()))
    {
      Account account = new Account();
      UserInfo userInfo = result.getUser();
      // Appending "" turns the user id into a String, whatever type the getter returns.
      account.userId = (userInfo.getUserId() + "");
      account.userMobile = userInfo.getUserMobile();
      account.trueName = userInfo.getUserRealName();
      account.nickName = "";
      account.userType = userInfo.getUserType();
      account.userName = userInfo.getUserName();
      account.userAccountStatus = userInfo.getUserAccountStatus();
      account.userStatus = userInfo.getUserStatus();
      account.userIdCardNo = userInfo.getUserIdCardNo();
      this.activity.mAccountManager.saveAccount(account);
      CaiboSetting.putString(this.activity, "userid", account.userId);
      // The callbacks receive name, id and portrait URL as constructor arguments, so they do not
      // read the account after this activity finishes.
      this.activity.bindObservable(this.activity.mAppClient.getRongTokenRaw(account.userId, account.userName, account.userHeadPicUrl), new BoundPhoneActivity$RongTokenAction(this.activity, account.userHeadPicUrl, account.userName, account.userId), new BoundPhoneActivity$RongTokenErrorAction(this.activity, this.activity));
      Intent intent = new Intent(this.activity, CompleteUserInfoActivity.class);
      this.activity.startActivity(intent);
      this.activity.finish();
    }
    else
    {
      this.activity.showToast(result.getMessage());
    }
  }
}
