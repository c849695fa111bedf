/*
 * Turns the raw token reply into a chat connection. The body bytes are read as JSON and parsed
 * with Gson into RongTokenData. The token, portrait URL and user name are saved in the DemoContext
 * preferences, and RongIM connects with the token. ConnectCallback reads userId, userName and
 * portraitUrl back through its owner reference.
 */
package com.sylevo.cp365.ui.activity;

import android.content.SharedPreferences;
import android.util.Log;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.RongTokenData;

import io.rong.app.DemoContext;
import io.rong.imkit.RongIM;

import retrofit.mime.TypedString;

import rx.functions.Action1;

class BoundPhoneActivity$RongTokenAction
  implements Action1<TypedString>
{
  final BoundPhoneActivity activity;
  final String portraitUrl;
  final String userName;
  final String userId;
  
  BoundPhoneActivity$RongTokenAction(BoundPhoneActivity activity, String portraitUrl, String userName, String userId)
  {
    this.activity = activity;
    this.portraitUrl = portraitUrl;
    this.userName = userName;
    this.userId = userId;
  }
  
  @Override
  public void call(TypedString typedString)
  {
    // new String(byte[]) decodes with the platform default charset.
    String json = new String(typedString.getBytes());
    RongTokenData rongTokenData=(new Gson()).fromJson( json, RongTokenData.class);

    Log.i("RongIM RongTokenData :" , "token received");
    SharedPreferences.Editor editor = DemoContext.getInstance().getSharedPreferences().edit();
    editor.putString("DEMO_TOKEN", rongTokenData.getToken());
    editor.putString("DEMO_USER_PORTRAIT", this.portraitUrl);
    editor.putString("DEMO_USER_NAME", this.userName);
    editor.apply();
    // The token is passed straight to connect, so the connection does not wait for the apply()
    // write above to finish.
    RongIM.connect(rongTokenData.getToken(), new BoundPhoneActivity$RongTokenAction$ConnectCallback(this));
  }
}
