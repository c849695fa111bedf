/*
 * Receives WeChat SDK callbacks: both the launching intent and any later one are passed to
 * handleIntent, which calls onResp. An approved login whose state matches
 * LoginActivity.wechatAuthState is passed on as a local broadcast carrying the auth code. Any
 * other response is treated as a share: it is shown as a toast and, on errCode 0, announced by a
 * second local broadcast. The activity finishes after every response.
 */
package com.sylevo.o2o.beauty_lover.demander.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.sylevo.cp365.ui.activity.LoginActivity;
import com.sylevo.o2o.beauty_lover.demander.wxapi.wxutil.WXAuthConst;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler{
	private IWXAPI api;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        api = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        api.handleIntent(getIntent(), this);
    }
    
    @Override
    protected void onNewIntent(Intent intent){
    	super.onNewIntent(intent);
    	// setIntent keeps getIntent in step with the intent just delivered to the reused activity.
    	setIntent(intent);
    	api.handleIntent(intent, this);
    }
    
    @Override
    public final void onResp(BaseResp resp) {
    	// A granted auth code that answers this app's own request (its state) goes to LoginActivity's
    	// login receiver.
    	if (resp instanceof SendAuth.Resp)
        {
    		SendAuth.Resp newResp = (SendAuth.Resp) resp;
            //get the resposne code
            final String code =newResp.code;
            Log.d("WXEntry", "code =" + code + " url = " + newResp.url);
            // The state check drops auth responses that do not carry the state this app sent.
            // Failed or cancelled logins are not broadcast at all.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK && LoginActivity.wechatAuthState.equals(newResp.state)) {
                Intent intent = new Intent("com.sylevo.o2o.health_care.demander.weixinauth.RECEIVER_ACTION");
                intent.setPackage(getPackageName());
                intent.putExtra(WXAuthConst.PARMAR_WX_AUTH_STATE, resp.errCode);
                intent.putExtra(WXAuthConst.PARMAR_WXAUTH_CODE, code);
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
            }
        }else
        {
	    	// Non-auth responses get a toast whose text depends on errCode, with a generic message
	    	// for any code not listed.
	    	String result = "";
	    	switch (resp.errCode) {
	    	case BaseResp.ErrCode.ERR_OK:
	    		result = "分享成功";
	    		break;
	    	case BaseResp.ErrCode.ERR_USER_CANCEL:
	    		result = "分享取消";
	    		break;
	    	case BaseResp.ErrCode.ERR_AUTH_DENIED:
	    		result = "分享被拒绝";
	    		break;
	    	default:
	    		result = "分享返回";
	    		break;
	    	}
	    			
	    	Toast.makeText(this, result, Toast.LENGTH_SHORT).show();
	    	
	        if(resp.errCode==0){
	            Intent intent = new Intent();
	            intent.setAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
	            intent.putExtra("key_weixinshare", true);
	            LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
	        }
        }
        // Runs on every path, so the activity closes after handling each response.
        finish();
    }
}
