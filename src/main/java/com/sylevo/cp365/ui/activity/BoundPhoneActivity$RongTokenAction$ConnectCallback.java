/*
 * Receives the outcome of the RongIM.connect call started by RongTokenAction. Errors and an
 * incorrect token are only logged. On success it reloads the cached user infos and stores the user
 * id beside the token saved earlier. It then sets the current chat user from the owner's id, name
 * and portrait URL, asks for user info to be attached to messages, and sets up the RongCloudEvent
 * listeners.
 */
package com.sylevo.cp365.ui.activity;

import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

class BoundPhoneActivity$RongTokenAction$ConnectCallback
  extends RongIMClient.ConnectCallback
{
  final BoundPhoneActivity$RongTokenAction owner;

  BoundPhoneActivity$RongTokenAction$ConnectCallback(BoundPhoneActivity$RongTokenAction owner)
  {
    this.owner = owner;
  }
  
  @Override
  public void onError(RongIMClient.ErrorCode errorCode)
  {
    Log.i("RongIM onError :", String.valueOf(errorCode));
  }
  
  @Override
  public void onSuccess(String userIdResult)
  {
    Log.i("RongIM onSuccess :", userIdResult);
    DemoContext.getInstance().deleteUserInfos();
    DemoContext.getInstance().loadAllUserInfos();
    SharedPreferences.Editor editor = DemoContext.getInstance().getSharedPreferences().edit();
    editor.putString("DEMO_USERID", this.owner.userId);
    editor.apply();
    // The portrait URL captured by RongTokenAction is parsed here, together with the owner's id
    // and name, to build the current user.
    Uri uri = Uri.parse(this.owner.portraitUrl);
    UserInfo userInfo = new UserInfo(this.owner.userId, this.owner.userName, uri);
    RongIM.getInstance().setCurrentUserInfo(userInfo);
    RongIM.getInstance().setMessageAttachedUserInfo(true);
    // The application context is used because it outlives the activity that started the
    // connection.
    RongCloudEvent.init(this.owner.activity.getApplicationContext());
    RongCloudEvent.getInstance().setOtherListener();
  }
  
  @Override
  public void onTokenIncorrect()
  {
    Log.i("RongIM onToken :", "111");
  }
}
