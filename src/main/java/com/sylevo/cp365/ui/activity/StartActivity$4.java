/*
 * Handles the token-login result on startup and always ends by opening MainActivity and closing
 * the start screen. With code "0000" and user type "2", it copies the user fields into an Account
 * and saves it with the session id. When the user has a real name, it also registers the service
 * user and starts BackGroundService. Any other outcome logs out through logout2 before moving on.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class StartActivity$4 implements Action1 {
    StartActivity$4(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        LoginData loginData = (LoginData) o;
        // The literal is placed first so a null code takes the logout branch instead of throwing.
        if ("0000".equals(loginData.getCode())) {
            UserInfo userInfo = loginData.getUser();
            CaiboSetting.putString(activity, "key_isnewanswer", loginData.getIsNewAnswer());
            // getUserType is compared without a null check, so a missing user or type throws here.
            if (loginData.getUser().getUserType().equals("2")) {
                Account tempAccount = new Account();
                tempAccount.userId = "" + userInfo.getUserId();
                tempAccount.userMobile = userInfo.getUserMobile();
                // The nickname is always stored empty because UserInfo supplies none here.
                tempAccount.nickName = "";
                tempAccount.trueName = userInfo.getUserRealName();
                tempAccount.userType = userInfo.getUserType();
                tempAccount.userName = userInfo.getUserName();
                tempAccount.userAccountStatus = userInfo.getUserAccountStatus();
                tempAccount.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                tempAccount.userSex = userInfo.getUserSex();
                tempAccount.userIdCardNo = userInfo.getUserIdCardNo();
                tempAccount.userStatus = userInfo.getUserStatus();

                // The account is saved before the session id so later requests find both the user
                // and the session.
                activity.mAccountManager.saveAccount(tempAccount);
                activity.mAppClient.saveSessionId(loginData.getSessionId());

                // The background service starts only for users with a non-empty real name; others
                // are logged in without it.
                if (!StringUtil.isEmpty(userInfo.getUserRealName())) {
                    CaiboApp.getInstance().registerServiceUser();
                    Intent it = new Intent(activity, BackGroundService.class);
                    activity.startService(it);
                }
            } else {
                // A user of another type is shown the toast and logged out but still reaches the
                // main screen.
                activity.showToast("请用患者账号登录");
                CaiboApp.getInstance().logout2();
            }
        } else {
            CaiboApp.getInstance().logout2();
        }
        // Each branch falls through to this, so the start screen always closes after the login
        // result.
        Intent it = new Intent(activity, MainActivity.class);
        activity.startActivity(it);
        activity.finish();
    }

    final StartActivity activity;
}
