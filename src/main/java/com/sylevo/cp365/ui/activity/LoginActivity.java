/*
 * Signs a user in by mobile number and password, or through QQ, WeChat or Huawei authorization,
 * where each third-party route ends in thirdPartyLogin with an open id and a source code. When the
 * server answers "0000" for a user of type "2", both paths store the account, session id and a few
 * settings, bind the push service, start the background service, post a home-refresh event, and
 * then call getRongToken to connect the chat client. Each outcome of getRongToken ends in
 * handleLoginSuccess, either directly or through the handler. That method reads needCompleteInfo
 * and message, which the login callbacks set earlier, to pick the next screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.tencent.connect.auth.QQAuth;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.huawei.hwid.openapi.*;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.LoginData;
import com.sylevo.cp365.caibodata.QQUserInfo;
import com.sylevo.cp365.caibodata.RongInFoData;
import com.sylevo.cp365.caibodata.ThirdLoginData;
import com.sylevo.cp365.caibodata.ThirdLoginUnboundData;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.network.exception.ThirdLoginErrorThrowable;
import com.sylevo.cp365.service.BackGroundService;
import com.sylevo.cp365.service.apn.ServiceManager;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.HuaweiUtil;
import com.sylevo.cp365.util.LogUtils;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;
import com.sylevo.o2o.beauty_lover.demander.wxapi.wxutil.WXAuthConst;
import com.sylevo.o2o.beauty_lover.demander.wxapi.wxutil.WeixinUtil;

import de.greenrobot.event.EventBus;

import io.rong.app.DemoContext;
import io.rong.app.RongCloudEvent;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import rx.functions.Action1;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends BaseActivity {
    @Bind(R.id.login_et_username)
    MyOtherAutoCompleteTextView loginEtUsername;
    @Bind(R.id.login_et_password)
    MyOtherAutoCompleteTextView loginEtPassword;
    @Bind(R.id.login_btn_confirm)
    Button loginBtnConfirm;
    @Bind(R.id.login_btn_register)
    Button loginBtnRegister;
    @Bind(R.id.login_tv_forgetpassword)
    TextView loginTvForgetpassword;
    public Context context;
    private IWXAPI wxApi;
    WeixinUtil weixinUtil;
    /**
     * Built once per class load from a random UUID, so every WeChat authorization request made in
     * the same process carries the same state value.
     */
    public static final String wechatAuthState = UUID.randomUUID()
            + "wechat_login_byyihudaojia";
    /**
     * Filled from the two input fields each time login runs, before validation.
     */
    String username = "";
    String password = "";
    /**
     * Stays empty unless a non-empty "CITYCODE" setting exists when onCreate runs; it is sent with
     * both the password and the third-party login requests.
     */
    private String cityCode = "";

    private Tencent tencent;
    BaseUiListener qqLoginListener;
    public QQAuth qqAuth;
    /**
     * Set from the login reply: true when the returned real name is empty. handleLoginSuccess
     * reads it later to choose between the profile-completion screen and the main screen.
     */
    boolean needCompleteInfo = false;
    /**
     * Only the password path assigns this, so after a third-party login the toast in
     * handleLoginSuccess shows "" or whatever an earlier password attempt stored.
     */
    String message = "";

    /**
     * The no-argument Handler binds to the looper of the thread that builds the activity. The
     * RongIM callbacks send an empty message here, so handleLoginSuccess runs on that thread, and
     * the message contents are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleLoginSuccess();
        }
    };

    @OnClick(R.id.login_tv_forgetpassword)
    public void forgetPassword(View v) {
        startActivity(new Intent(this, FindPasswordConfirmActivity.class));
    }

    @OnClick(R.id.login_btn_register)
    public void register(View view) {
        // Request code 0 lets onActivityResult finish this screen when registration returns
        // RESULT_OK.
        startActivityForResult(new Intent(this, RegisterActivity.class), 0);
    }

    @OnClick(R.id.btn_login_qq)
    public void doQQLogin() {
        if (Tencent.a(this)) {
            // A new BaseUiListener is passed only when the session is not valid. Its onComplete
            // forwards the QQ open id to thirdPartyLogin with source "1".
            if (!qqAuth.isSessionValid()) {
                BaseUiListener listener = new BaseUiListener();
                qqAuth.a(this, "all", listener);
            } else {
                qqAuth.a(this);
            }
        }
    }

    @OnClick(R.id.btn_login_huawei)
    public void huaweiLogin() {
        // The listener goes to init before signIn is called. On success it passes the value it
        // gets from the auth object as the open id, with source "4". A failed authorization does
        // nothing, so no message is shown.
        HuaweiUtil.init(this, new HwIDAuthAuthorizationListener() {
            @Override
            public void onAuthorizationSucesss(HwIDAuthAuthorizationAuth hwIDAuthAuthorizationAuth,
                                               String s) {
                thirdPartyLogin(hwIDAuthAuthorizationAuth.a(), "4");
            }

            @Override
            public void onAuhtorizationFailed(HwIDAuthAuthorizationCancel hwIDAuthAuthorizationCancel) {

            }
        });

        HuaweiUtil.signIn();

    }

    @OnClick(R.id.btn_login_wechat)
    public void doWechatLogin() {
        // Nothing here waits for an answer. The code exchange starts only when weixinAuthReceiver,
        // registered in onCreate, gets the broadcast.
        if (WeixinUtil.isWeixinInstalled(context)) {
            final SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = wechatAuthState;
            wxApi.sendReq(req);
        } else {
            showToast("未安装微信");
        }
    }

    /**
     * Turns the QQ response into a QQUserInfo with Gson and logs in with its open id. Cancel and
     * error are left empty, so the user gets no feedback. A reply without an openid yields null,
     * which thirdPartyLogin ignores.
     */
    private class BaseUiListener implements IUiListener {
        @Override
        public final void onCancel() {

        }

        @Override
        public final void onComplete(Object response) {
            String json = response.toString();

            Gson gson = new Gson();
            QQUserInfo qqInfo = gson.fromJson(json,
                    QQUserInfo.class);
            thirdPartyLogin(qqInfo.getOpenid(), "1");
        }

        @Override
        public final void onError(UiError e) {

        }
    }

    /**
     * Sends the open id, source code and cityCode to the server. A null openId returns before any
     * request is made. An empty string still goes through; for example, a WeChat reply missing
     * "openid" gives "" from optString, which is sent as is.
     */
    public final void thirdPartyLogin(String openId, final String thirdLoginSource) {
        if (openId == null) {
            return;
        }
        bindObservable(mAppClient.thirdLogin(openId, thirdLoginSource, cityCode),
                new Action1<ThirdLoginData>() {
                    @Override
                    public void call(ThirdLoginData thirdLoginData) {
                        closeDialog();
                        // Other codes, and "0000" with a user type other than "2", only close the
                        // dialog. No toast is shown and the screen stays open.
                        if ("0000".equals(thirdLoginData.getCode())) {
                            UserInfo userInfo = thirdLoginData.getUser();
                            mAppClient.setSessionId(thirdLoginData.getSessionId());
                            if (thirdLoginData.getUser().getUserType().equals("2")) {
                                Account account = new Account();
                                account.userId = "" + userInfo.getUserId();
                                account.userMobile = userInfo.getUserMobile();
                                account.nickName = "";
                                account.trueName = userInfo.getUserRealName();
                                account.userType = userInfo.getUserType();
                                account.userName = userInfo.getUserName();
                                account.userAccountStatus = userInfo.getUserAccountStatus();
                                account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                                account.userSex = userInfo.getUserSex();
                                account.userIdCardNo = userInfo.getUserIdCardNo();
                                account.userStatus = userInfo.getUserStatus();
                                mAccountManager.saveAccount(account);
                                mAppClient.setSessionId(thirdLoginData.getSessionId());
                                CaiboSetting.putString(LoginActivity.this, "userid", account.userId);
                                // An empty age is stored as -1: for example, "" becomes "-1" and
                                // then -1, while "30" is stored as 30. A non-numeric age makes
                                // Integer.parseInt throw inside this callback.
                                CaiboSetting.putInt(LoginActivity.this, "userAge",
                                        Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge()));
                                // onCreate reads this key back to pre-fill the username field on
                                // the next visit.
                                CaiboSetting.putString(LoginActivity.this, "lastAccout_loginname", account.userMobile);
                                needCompleteInfo = StringUtil.isEmpty(userInfo.getUserRealName());
                                // handleLoginSuccess is reached only through this call, so the
                                // screen change depends on the chat-token request finishing in
                                // some way.
                                getRongToken(account.userId, account.userName, account.userHeadPicUrl);

                                LogUtils.log("TAG", "-------userInfo.getUserName()------" + userInfo.getUserRealName());
                                ServiceManager serviceManager = new ServiceManager(getApplicationContext());
                                // Clearing before bindUser drops any earlier push binding before
                                // this user is bound.
                                serviceManager.clear();
                                serviceManager.bindUser(account.userId, account.nickName);

                                Intent service = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                                startService(service);
                                // Posted on the default EventBus so subscribers can reload the
                                // home list for the new account.
                                EventBus.getDefault().post(new FreshHomeListEvent());
                            }
                        }
                    }
                }, new ErrorAction(LoginActivity.this) {
                    @Override
                    public void call(Throwable throwable) {
                        // The throwable's message is read as JSON twice, first as BaseData to get
                        // the code. Code "0205" re-parses it as ThirdLoginUnboundData and opens
                        // BoundPhoneActivity with "0", the source and the third-party id. Any
                        // other code, or any other throwable, shows a toast and signs out of
                        // Huawei. In every branch the push service is cleared and the dialog
                        // closed, and ErrorAction's own handling is not called.
                        if (throwable instanceof ThirdLoginErrorThrowable) {
                            Gson gson = new Gson();
                            BaseData baseData = gson.fromJson(String.valueOf(throwable.getMessage()),
                                    BaseData.class);
                            if (baseData.getCode().equals("0205")) {
                                ThirdLoginUnboundData thirdLoginUnboundData = gson.fromJson(String.valueOf(throwable.getMessage()),
                                        ThirdLoginUnboundData.class);
                                Intent intent = BoundPhoneActivity.newIntent(LoginActivity.this,
                                        "0",
                                        thirdLoginUnboundData.getThirdLoginSource(),
                                        thirdLoginUnboundData.getThirdLoginId());
                                startActivity(intent);
                            } else {
                                showToast(baseData.getMessage());
                                HuaweiUtil.signOut();
                            }
                        } else {
                            showToast(throwable.getMessage());
                            HuaweiUtil.signOut();
                        }

                        ServiceManager serviceManager = new ServiceManager(getApplicationContext());
                        serviceManager.clear();
                        closeDialog();
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        context = this;

        // Reading the setting twice keeps cityCode at "" when nothing is stored.
        if (!TextUtils.isEmpty(CaiboSetting.getString(this, "CITYCODE", ""))) {
            cityCode = CaiboSetting.getString(this, "CITYCODE", "");
        }
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        weixinUtil = new WeixinUtil(LoginActivity.this, wxApi);
        // The receiver takes the authorization code from the broadcast extras and hands it to a
        // new WechatAuthAsyncTask. The request runs off the main thread, and the result comes back
        // in onPostExecute.
        weixinAuthReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                int state = intent.getExtras().getInt(
                        WXAuthConst.PARMAR_WX_AUTH_STATE);
                String code = intent.getExtras().getString(
                        WXAuthConst.PARMAR_WXAUTH_CODE);
                // 拿code 去微信服务器请求access_token 和 openid
                WechatAuthAsyncTask task = new WechatAuthAsyncTask();
                task.execute(code);
            }
        };
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylevo.o2o.health_care.demander.weixinauth.RECEIVER_ACTION");
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it.
        // onDestroy unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(weixinAuthReceiver, filter);

        // Both QQ objects use the same app id. qqLoginListener is the one handed to Tencent in
        // onActivityResult.
        qqAuth = QQAuth.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        qqLoginListener = new BaseUiListener();
        if (!StringUtil.isEmpty(CaiboSetting.getString(LoginActivity.this, "lastAccout_loginname", ""))) {
            loginEtUsername.setText(CaiboSetting.getString(LoginActivity.this, "lastAccout_loginname", ""));
        }
        this.setTitle("登录");

    }
    @OnClick(R.id.btn_login_call_phone)
    public void callPhone(View v) {
        // ACTION_CALL dials at once instead of opening the dialer, which needs the CALL_PHONE
        // permission at runtime.
        Intent intent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + "000-000-0000");
        intent.setData(data);
        startActivity(intent);
    }
    @OnClick(R.id.login_btn_confirm)
    public void login(View view) {
        username = loginEtUsername.getText().toString();
        password = loginEtPassword.getText().toString();

        // The checks run in order, and only the first failure shows a toast. The mobile format is
        // checked first, then that the password is not empty, and then Util.checkPassword must
        // return 0.
        if (!StringUtil.isMobileNumber(username)) {
            showToast("请输入正确的手机号");
        } else if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
        } else if (Util.checkPassword(password) != 0) {
            showToast("密码不符合规则");
        } else {
            // Both callbacks close this dialog, so it never outlives the request.
            showDialog("正在登录，请稍后...");
            bindObservable(mAppClient.login(username, password, cityCode), new Action1<LoginData>() {
                        @Override
                        public void call(LoginData loginData) {
                            closeDialog();
                            if ("0000".equals(loginData.getCode())) {
                                UserInfo userInfo = loginData.getUser();
                                mAppClient.setSessionId(loginData.getSessionId());
                                if (loginData.getUser().getUserType().equals("2")) {
                                    Account account = new Account();
                                    account.userId = "" + userInfo.getUserId();
                                    account.userMobile = userInfo.getUserMobile();
                                    account.nickName = "";
                                    account.trueName = userInfo.getUserRealName();
                                    account.userType = userInfo.getUserType();
                                    account.userName = userInfo.getUserName();
                                    account.userAccountStatus = userInfo.getUserAccountStatus();
                                    account.userHeadPicUrl = userInfo.getUserHeadPicUrl();
                                    account.userSex = userInfo.getUserSex();
                                    account.userIdCardNo = userInfo.getUserIdCardNo();
                                    account.userStatus = userInfo.getUserStatus();

                                    // The server token is kept through CaiboApp.savePassword
                                    // before the account is saved.
                                    CaiboApp.getInstance().savePassword(loginData.getToken());
                                    mAppClient.setSessionId(loginData.getSessionId());
                                    mAccountManager.saveAccount(account);
                                    CaiboSetting.putString(LoginActivity.this, "userid", account.userId);
                                    CaiboSetting.putInt(LoginActivity.this, "userAge",
                                            Integer.parseInt(TextUtils.isEmpty(userInfo.getUserAge()) ? "-1" : userInfo.getUserAge()));
                                    CaiboSetting.putString(LoginActivity.this, "lastAccout_loginname", account.userMobile);
                                    needCompleteInfo = StringUtil.isEmpty(userInfo.getUserRealName());
                                    message = loginData.getMessage();
                                    getRongToken(account.userId, account.userName, account.userHeadPicUrl);

                                    LogUtils.log("TAG", "-------userInfo.getUserName()------" + userInfo.getUserRealName());
                                    ServiceManager serviceManager = new ServiceManager(getApplicationContext());
                                    serviceManager.bindUser(account.userId, account.nickName);

                                    Intent service = new Intent(CaiboApp.getInstance(), BackGroundService.class);
                                    startService(service);
                                    EventBus.getDefault().post(new FreshHomeListEvent());
                                }
                            } else {
                                // A code other than "0000" shows the server message. A "0000"
                                // reply whose user type is not "2" ends with the dialog closed and
                                // nothing else.
                                showToast(loginData.getMessage());
                            }
                        }
                    }, new ErrorAction(LoginActivity.this) {
                        @Override
                        public void call(Throwable throwable) {
                            // Runs ErrorAction's default handling first, then closes the dialog.
                            super.call(throwable);
                            closeDialog();
                        }
                    }
            );

        }
    }

    /**
     * With needCompleteInfo set, CompleteUserInfoActivity opens with request code 1 only if
     * isLogin() is true; otherwise nothing happens and the screen stays. Without it, MainActivity
     * starts, this screen finishes, and message is shown as a toast.
     */
    private void handleLoginSuccess() {
        if (needCompleteInfo) {
            if (isLogin()) {
                startActivityForResult(new Intent(LoginActivity.this, CompleteUserInfoActivity.class), 1);
            }
        } else {
            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
            showToast(message);
        }
    }

    // Fetches the RongIM token and connects to RongIM before finishing the login flow
    private void getRongToken(final String userId, final String userName, final String photoUrl) {
        // Sends the user id, name and photo URL. The client connects only when the reply code is
        // "0000" and the token is not empty. A bad code, an empty token or a request error calls
        // handleLoginSuccess directly, so a chat failure never blocks the login.
        bindObservable(mAppClient.getRongInfo(userId, userName, photoUrl),
                new Action1<RongInFoData>() {
                    @Override
                    public void call(RongInFoData rongInFoData) {
                        if ("0000".equals(rongInFoData.getCode())) {
                            if (TextUtils.isEmpty(rongInFoData.getRongInFoBean().getToken())) {
                                handleLoginSuccess();
                                return;
                            }
                            // All three callbacks send handler message 0. Whether RongIM accepts
                            // the token or rejects it, the login flow continues on the handler's
                            // thread.
                            RongIM.connect(rongInFoData.getRongInFoBean().getToken(), new RongIMClient.ConnectCallback() {

                                @Override
                                public void onTokenIncorrect() {

                                    Log.i("RongIM onToken :", "111");
                                    handler.sendEmptyMessage(0);
                                }

                                @Override
                                public void onSuccess(String userid) {

                                    Log.i("RongIM onSuccess :", userid);

                                    // The cached chat user infos are deleted and reloaded, and
                                    // this user's id is stored under "DEMO_USERID". apply writes
                                    // asynchronously.
                                    DemoContext.getInstance().deleteUserInfos();
                                    DemoContext.getInstance().loadAllUserInfos();

                                    SharedPreferences.Editor editor = DemoContext.getInstance().
                                            getSharedPreferences().edit();
                                    editor.putString("DEMO_USERID", userId);
                                    editor.apply();

                                    Uri uri = Uri.parse(photoUrl);
                                    // Registers this user's id, name and photo as the current
                                    // RongIM user. With setMessageAttachedUserInfo(true), that
                                    // info is attached to outgoing messages.
                                    io.rong.imlib.model.UserInfo info = new io.rong.imlib.model.UserInfo(userId, userName, uri);
                                    RongIM.getInstance().setCurrentUserInfo(info);

                                    RongIM.getInstance().setMessageAttachedUserInfo(true);
                                    // init must come before getInstance, which is used to set the
                                    // other listener.
                                    RongCloudEvent.init(getApplicationContext());
                                    RongCloudEvent.getInstance().setOtherListener();

                                    handler.sendEmptyMessage(0);

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {

                                    Log.i("RongIM onError :", String.valueOf(errorCode));
                                    handler.sendEmptyMessage(0);
                                }
                            });
                        } else {
                            handleLoginSuccess();
                        }
                    }
                }, new ErrorAction(LoginActivity.this) {
                    @Override
                    public void call(Throwable throwable) {

                        handleLoginSuccess();
                    }
                });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 0 (registration) and request code 1 (profile completion) finish this screen
        // on RESULT_OK. Every other result, including QQ authorization, is handed to Tencent with
        // qqLoginListener and then to the superclass.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            finish();
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            finish();
        } else {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Assigned in onCreate. The null check in onDestroy covers the case where onCreate did not get
     * that far.
     */
    BroadcastReceiver weixinAuthReceiver;

    @Override
    protected void onDestroy() {
        if (weixinAuthReceiver != null)
            LocalBroadcastManager.getInstance(this).unregisterReceiver(weixinAuthReceiver);
        super.onDestroy();
    }

    /**
     * Trades a WeChat authorization code for the access-token JSON on a background thread, then
     * starts thirdPartyLogin with the open id on the main thread in onPostExecute.
     */
    public class WechatAuthAsyncTask extends AsyncTask {
        /**
         * Override this method to perform a computation on a background thread.  The
         * specified parameters are the parameters passed to {@link #execute}
         * by the caller of this task.
         * <p/>
         * This method can call {@link #publishProgress} to publish updates
         * on the UI thread.
         *
         * @param params The parameters of the task.
         * @return A result, defined by the subclass of this task.
         * @see #onPreExecute()
         * @see #onPostExecute
         * @see #publishProgress
         */
        @Override
        protected Object doInBackground(Object[] params) {
            // params[0] is the code string that weixinAuthReceiver passed to execute.
            return requestAccessToken((String) params[0]);
        }

        @Override
        protected void onPostExecute(Object result) {
            String json = (String) result;
            super.onPostExecute(json);
            // "error" (a status other than 200) and "exception" (an I/O failure) are sentinel
            // values that show the failure toast. Any other string is parsed as JSON. A parse
            // failure only prints the stack trace, so the user sees nothing.
            if (!json.equals("error") && !json.equals("exception")) {
                try {
                    JSONObject jsonObject = new JSONObject(json);

                    String token = jsonObject.optString("access_token");
                    String openId = jsonObject.optString("openid");

                    // Source "0" marks the open id as coming from WeChat for the server and for
                    // the "0205" binding route.
                    String thirdLoginSource = "0";

                    thirdPartyLogin(openId, thirdLoginSource);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                showToast("微信登录失败");
            }

        }

        /**
         * Builds the OAuth GET URL from the app id, secret, code and grant_type
         * authorization_code, and reads the body synchronously. It returns the body text, "error"
         * or "exception". A 200 reply with an empty body returns "", which makes new JSONObject
         * throw in onPostExecute.
         */
        private String requestAccessToken(String... params) {
            String info = "";
            String code = params[0];
            String url = "https://api.weixin.qq.com/sns/oauth2/access_token?"
                    + "appid="
                    + "YOUR_WECHAT_APP_ID"
                    + "&secret="
                    + "YOUR_WECHAT_APP_SECRET"
                    + "&code="
                    + code
                    + "&grant_type=authorization_code";
            HttpGet httpGet = new HttpGet(url);
            HttpParams httpParams = httpGet.getParams();
            String protocolVersion = (String) httpParams.getParameter("true");
            HttpClient client = new DefaultHttpClient();
            try {
                HttpResponse response = client.execute(httpGet);
                // Only a 200 status is read. Any other status becomes "error" without the body
                // being read.
                if (response.getStatusLine().getStatusCode() == 200) {
                    HttpEntity he = response.getEntity();
                    InputStream ins = he.getContent();
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(ins));

                    String line = "";
                    // Lines are joined without separators, which leaves a JSON body intact.
                    while ((line = reader.readLine()) != null) {
                        info = info + line;
                    }
                    ins.close();
                    reader.close();
                } else {
                    info = "error";
                }
            } catch (ClientProtocolException e) {
                e.printStackTrace();
                info = "exception";
            } catch (IOException e) {
                e.printStackTrace();
                info = "exception";
            } finally {
                // Runs on every path, so the client's connections are released after success, a
                // bad status or an exception.
                client.getConnectionManager().shutdown();
            }
            return info;

        }
    }
}
