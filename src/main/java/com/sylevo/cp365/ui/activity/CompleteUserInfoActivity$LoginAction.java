/*
 * Handles the login-by-token reply that follows the profile update. On code "0000" with user type
 * "2" it saves the returned user as the account. When a real name is present it also registers the
 * service user and starts BackGroundService. A different user type gets a toast and logout2, and
 * so does a non-"0000" code. Every path then opens MainActivity, sets RESULT_OK and finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class CompleteUserInfoActivity$LoginAction
  implements Action1<LoginData>
{
  final CompleteUserInfoActivity activity;

  CompleteUserInfoActivity$LoginAction(CompleteUserInfoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void call(LoginData loginData)
  {
    Intent intent;
    if ("0000".equals(loginData.getCode()))
    {
      UserInfo userInfo = loginData.getUser();
      // Only type "2" accounts are kept; for any other type the toast asks for a patient account.
      if (loginData.getUser().getUserType().equals("2"))
      {
        Account account = new Account();
        account.userId = ("" + userInfo.getUserId());
        account.userMobile = userInfo.getUserMobile();
        account.nickName = "";
        account.trueName = userInfo.getUserRealName();
        account.userType = userInfo.getUserType();
        account.userName = userInfo.getUserName();
        account.userAccountStatus = userInfo.getUserAccountStatus();
        // Unlike the bind step, this copy also fills the head picture URL and sex from the login
        // reply.
        account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
        account.userSex = userInfo.getUserSex();
        account.userIdCardNo = userInfo.getUserIdCardNo();
        account.userStatus = userInfo.getUserStatus();
        this.activity.mAccountManager.saveAccount(account);
        // BackGroundService starts only when the returned real name is non-empty.
        if (!StringUtil.isEmpty(userInfo.getUserRealName()))
        {
          CaiboApp.getInstance().registerServiceUser();
          intent = new Intent(this.activity, BackGroundService.class);
          this.activity.startService(intent);
        }
      }
      else
      {
        this.activity.showToast("请用患者账号登录");
        CaiboApp.getInstance().logout2();
      }
    }
    else
    {
      CaiboApp.getInstance().logout2();
    }
    // Runs after every branch, so MainActivity opens even after logout2.
    intent = new Intent(this.activity, MainActivity.class);
    this.activity.startActivity(intent);
    this.activity.setResult(Activity.RESULT_OK);
    this.activity.finish();
  }
}
