// Stand-in for the WeChat SDK's WXAPIFactory (the old com.tencent.mm.sdk SDK is not served here).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelpay.PayReq;

/**
 * Makes the IWXAPI. WeChat is not installed here: a() (is it installed) answers false, and a request
 * that is sent anyway ends cancelled (ERR_USER_CANCEL). As WeChat does, the answer comes back by
 * starting the app's "&lt;package&gt;.wxapi.WXEntryActivity" (".wxapi.WXPayEntryActivity" for a
 * payment) with the answer in the intent, which handleIntent reads back. Only a test's own call
 * to {@link #answerNextRequest} makes WeChat count as installed and sets the next answer.
 */
public class WXAPIFactory {

    private static final String EXTRA_KIND = "wx_resp_kind";
    private static final String EXTRA_ERR_CODE = "wx_resp_errcode";
    private static final String EXTRA_CODE = "wx_resp_code";
    private static final String EXTRA_STATE = "wx_resp_state";

    private static Integer answerErrCode;
    private static String answerAuthCode;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new WXApi(context);
    }

    /**
     * Test hook; nothing in the app calls it. WeChat counts as installed until the next request,
     * which then ends with errCode (BaseResp.ErrCode.ERR_OK for a sign-in, share or payment that
     * went through) and, for a sign-in, with authCode.
     */
    public static void answerNextRequest(int errCode, String authCode) {
        answerErrCode = errCode;
        answerAuthCode = authCode;
    }

    private static class WXApi implements IWXAPI {

        private final Context context;

        WXApi(Context context) {
            this.context = context;
        }

        @Override
        public boolean a() {
            return answerErrCode != null;
        }

        @Override
        public boolean sendReq(BaseReq req) {
            int errCode = answerErrCode != null ? answerErrCode : BaseResp.ErrCode.ERR_USER_CANCEL;
            String authCode = answerAuthCode;
            answerErrCode = null;
            answerAuthCode = null;

            Intent answer = new Intent();
            answer.setClassName(context, context.getPackageName()
                    + (req instanceof PayReq ? ".wxapi.WXPayEntryActivity" : ".wxapi.WXEntryActivity"));
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            answer.putExtra(EXTRA_ERR_CODE, errCode);
            if (req instanceof SendAuth.Req) {
                answer.putExtra(EXTRA_KIND, "auth");
                answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
                if (errCode == BaseResp.ErrCode.ERR_OK) {
                    answer.putExtra(EXTRA_CODE, authCode);
                }
            } else if (req instanceof SendMessageToWX.Req) {
                answer.putExtra(EXTRA_KIND, "message");
            } else {
                answer.putExtra(EXTRA_KIND, "pay");
            }
            context.startActivity(answer);
            return true;
        }

        @Override
        public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
            if (intent == null || !intent.hasExtra(EXTRA_KIND)) {
                return false;
            }
            String kind = intent.getStringExtra(EXTRA_KIND);
            BaseResp resp;
            if ("auth".equals(kind)) {
                SendAuth.Resp auth = new SendAuth.Resp();
                auth.code = intent.getStringExtra(EXTRA_CODE);
                auth.state = intent.getStringExtra(EXTRA_STATE);
                resp = auth;
            } else if ("message".equals(kind)) {
                resp = new SendMessageToWX.Resp();
            } else {
                resp = new BaseResp();
            }
            resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_USER_CANCEL);
            handler.onResp(resp);
            return true;
        }
    }
}
