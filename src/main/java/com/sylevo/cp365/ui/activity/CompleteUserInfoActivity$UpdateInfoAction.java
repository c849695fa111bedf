/*
 * Reacts to the profile update reply. On code "0000" it encrypts the app's stored password with
 * DefaultEncryption and logs in by token with the activity's cityCode, sending the reply to
 * LoginAction. Any exception in that chain is only printed and the page stays open. Any other code
 * shows the server message.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.caibodata.VerifyCodeConfirmData;
import com.sylevo.cp365.network.AppClient;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.DefaultEncryption;

import rx.functions.Action1;

class CompleteUserInfoActivity$UpdateInfoAction
  implements Action1<VerifyCodeConfirmData>
{
  final CompleteUserInfoActivity activity;

  CompleteUserInfoActivity$UpdateInfoAction(CompleteUserInfoActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void call(VerifyCodeConfirmData confirmCodeData)
  {
    if ("0000".equals(confirmCodeData.getCode()))
    {
      try
      {
        AppClient appClient = this.activity.mAppClient;
        CaiboApp caiboApp = CaiboApp.getInstance();
        // The password comes from CaiboApp, not from any field on this page.
        String encryptedPassword = DefaultEncryption.encrypt(caiboApp.getPassword().getBytes(), "YOUR_ENCRYPTION_KEY");
        // cityCode is "" unless onCreate found a non-empty CITYCODE setting.
        String cityCode = this.activity.cityCode;
        this.activity.bindObservable(appClient.loginByToken(encryptedPassword, cityCode), new CompleteUserInfoActivity$LoginAction(this.activity), new ErrorAction(this.activity));
      }
      catch (Exception exception)
      {
        exception.printStackTrace();
      }
    }
    else {
      this.activity.showToast(confirmCodeData.getMessage());
    }
  }
}
