/*
 * Registers a new account by phone number. A verification code is requested by getVetifycode or by
 * the yuyin variant, both through mAppClient.sendVerifyCode. A "0000" reply stores the session id,
 * verify code and send code, and starts a 60-second countdown that keeps the code button disabled.
 * onRegister checks phone, password, typed code, the stored verifyCode, an optional reference
 * phone and the protocol checkbox in that order, then calls mAppClient.register. On success the
 * returned user is copied into an Account, saved through mAccountManager, its id stored under
 * "userid", and the screen closes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.caibodata.UserInfo;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

/**
 * 注册页面
 */
public class RegisterActivity extends BaseActivity {
    @Bind(R.id.register_et_username)
    MyOtherAutoCompleteTextView registerEtPhone;
    @Bind(R.id.register_et_password)
    MyOtherAutoCompleteTextView registerEtPassword;
    @Bind(R.id.register_et_reference)
    MyOtherAutoCompleteTextView registerEtReference;
    @Bind(R.id.register_btn_register)
    Button registerBtnRegister;
    @Bind(R.id.register_et_inputconfirmcode)
    EditText registerEtInputconfirmcode;
    @Bind(R.id.register_getconfirmcode)
    Button registerGetconfirmcode;
    @Bind(R.id.register_cb_protocal)
    CheckBox cbProtocal;
    CountDownTimer countDownTimer;
    RegisterYuyinDialog yuyinDialog;
    /**
     * Passed as the second argument of every sendVerifyCode call.
     */
    String defaultType = "0";
    String yuyinFlag = "1";
    String sendType = "1";
    /**
     * Passed as the last argument of register.
     */
    String registerType = "2";

    /**
     * Filled only from a successful send reply; onRegister refuses to register while it is still
     * empty.
     */
    String verifyCode = "";
    String sessionToken = "";
    String lastSendCode = "";
    String phone = "";
    String password = "";
    String reference = "";
    /**
     * Set to "0" by getVetifycode and to "1" by getYuyinCode, just before each request.
     */
    String codeMode = "0";

    // 开始60秒倒计时
    private void startCountDown() {
        // Cancelling the previous timer first keeps a second send from running two countdowns that
        // both rewrite the button.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Runs 60000 ms in 1000 ms ticks: the button counts down the seconds and is re-enabled
        // when the timer finishes.
        countDownTimer = new MyCount(60000L, 1000L);
        countDownTimer.start();
    }

    @OnClick(R.id.callphone)
    public void callPhone(View v) {// 拨打电话
        // ACTION_CALL places the call directly rather than opening the dialer, which Android
        // allows only with the CALL_PHONE permission.
        Intent callIntent = new Intent(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:0000-000-000");
        callIntent.setData(data);
        startActivity(callIntent);
    }

    @OnClick(R.id.register_tv_protocal)
    public void getProtocal(View v) {// 协议
        Intent it = new Intent(this, ServiceProductionActivity.class);
        it.putExtra("h5_url", "http://m.service.example/agreement.shtml");
        startActivity(it);
    }

    //获取验证码
    @OnClick(R.id.register_getconfirmcode)
    public void getVetifycode() {
        phone = registerEtPhone.getText().toString();
        codeMode = "0";
        // The progress dialog is shown before the phone check, so the invalid-number branch must
        // close it again.
        showDialog("正在发送验证码，请稍后...");
        if (!StringUtil.isPhoneNumber(phone) || StringUtil.isEmpty(phone)) {
            closeDialog();
            showToast("请输入正确的手机号");
            // Re-enabling the button lets the user retry after a rejected number.
            registerGetconfirmcode.setEnabled(true);
            return;
        }

        bindObservable(mAppClient.sendVerifyCode(phone, defaultType, codeMode),
                data -> {
                    closeDialog();
                    // A null reply or an empty code is treated as a network error; any other code
                    // but "0000" shows the server's message and re-enables the button.
                    if (data != null && !TextUtils.isEmpty(data.getCode())) {
                        if ("0000".equals(data.getCode())) {
                            showToast("验证码已发送");
                            startCountDown();
                            // These values come from the reply's data object and are kept for
                            // onRegister.
                            sessionToken = data.getData().sessionid;
                            verifyCode = data.getData().verifycode;
                            lastSendCode = data.getData().sendcode;
                        } else {
                            registerGetconfirmcode.setEnabled(true);
                            showToast(data.getMessage());
                        }
                    } else {
                        registerGetconfirmcode.setEnabled(true);
                        showToast("网络错误，请稍后重试");
                    }
                }, new ErrorAction(this) {

                    // Besides the base error handling, the override closes the progress dialog and
                    // re-enables the button so the user can retry.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                        registerGetconfirmcode.setEnabled(true);
                    }
                }
        );
    }

    //获取语音验证码
    @OnClick(R.id.yuyincode)
    public void getYuyinCode(View v) {
        phone = registerEtPhone.getText().toString();
        codeMode = "1";
        // Unlike the other send path, no progress dialog is shown here, so nothing needs closing
        // on the early return.
        if (StringUtil.isEmpty(phone) || !StringUtil.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        bindObservable(mAppClient.sendVerifyCode(phone, defaultType, codeMode),
                data -> {
                    if (data != null) {
                        if ("0000".equals(data.getCode())) {
                            showToast("验证码已发送");
                            startCountDown();
                            sessionToken = data.getData().sessionid;
                            verifyCode = data.getData().verifycode;
                            lastSendCode = data.getData().sendcode;
                        } else {
                            registerGetconfirmcode.setEnabled(true);
                            showToast(data.getMessage());
                        }
                    } else {
                        registerGetconfirmcode.setEnabled(true);
                        showToast("网络错误，请稍后重试");
                    }
                }, new ErrorAction(this) {

                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        registerGetconfirmcode.setEnabled(true);
                    }
                }
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        setTitle("注册");
        // The code button starts disabled, and the watcher below enables it whenever the phone
        // field holds any text; the number itself is checked only on click.
        registerGetconfirmcode.setEnabled(false);
        registerEtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s.toString())) {
                    registerGetconfirmcode.setEnabled(true);
                } else {
                    registerGetconfirmcode.setEnabled(false);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @OnClick(R.id.register_btn_register)
    public void onRegister() {
        // flag becomes true only when every phone and password check passes; the first failing
        // check decides the toast.
        boolean flag = false;
        phone = registerEtPhone.getText().toString();
        password = registerEtPassword.getText().toString();
        reference = registerEtReference.getText().toString();
        if (StringUtil.isEmpty(phone)) {
            showToast("请输入手机号");
        } else if (!StringUtil.isPhoneNumber(phone)) {
            showToast("请输入正确的手机号");
        } else if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");
        } else if (Util.isSame(phone, password)) {
            showToast("密码不能和手机号相同");
        } else if (Util.checkPassword(password) != 0) {
            showToast("密码不符合规则");
        } else {
            flag = true;
        }
        if (flag) {
            if (TextUtils.isEmpty(registerEtInputconfirmcode.getText().toString())) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(verifyCode)) {
                showToast("验证码验证失败，请重新请求验证码");
            } else {
                // The reference phone is optional; when given it must differ from the user's phone
                // and pass the phone-number check.
                if (!StringUtil.isEmpty(reference)) {
                    if (reference.equals(phone)) {
                        showToast("推荐人不能是自己");
                        return;
                    }
                    if (!StringUtil.isPhoneNumber(reference)) {
                        showToast("请输入正确的推荐人手机号");
                        return;
                    }
                }
                if (!cbProtocal.isChecked()) {
                    showToast("请同意使用协议");
                    return;
                }
                showDialog("正在注册，请稍后...");
                // Null inputs are replaced with empty strings before sending, and the typed
                // confirmation code is sent together with the stored verifyCode.
                bindObservable(mAppClient.register(phone, password, registerEtInputconfirmcode.getText().toString() == null ? "" : registerEtInputconfirmcode.getText().toString(),
                        verifyCode == null ? "" : verifyCode, reference == null ? "" : reference, registerType),
                        data -> {
                            closeDialog();
                            if ("0000".equals(data.getCode())) {
                                UserInfo user = data.getUser();
                                // nickName is set to an empty string; every other account field is
                                // copied from the returned user.
                                Account account = new Account();
                                account.userId = user.getUserId();
                                account.userMobile = user.getUserMobile();
                                account.trueName = user.getUserRealName();
                                account.nickName = "";
                                account.userType = user.getUserType();
                                account.userName = user.getUserName();
                                account.userAccountStatus = user.getUserAccountStatus();
                                account.userHeadPicUrl = user.getUserHeadPicUrl();
                                account.userSex = user.getUserSex();
                                account.userIdCardNo = user.getUserIdCardNo();
                                account.userStatus = user.getUserStatus();
                                mAccountManager.saveAccount(account);
                                // The user id is also stored on its own under "userid" in
                                // CaiboSetting.
                                CaiboSetting.putString(this, "userid", account.userId);
                                showToast("注册成功");
                                finish();
                            } else {
                                showToast(data.getMessage());
                            }
                        }, new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);

                            }
                        });
            }//二级else
        }//一级else
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops pending ticks from updating the button after the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // When time runs out the button is re-enabled with its plain label.
            registerGetconfirmcode.setEnabled(true);
            registerGetconfirmcode.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick disables the button again and formats the whole seconds left into
            // completeprofile_countdown; with 42500 ms left it shows 42.
            registerGetconfirmcode.setEnabled(false);
            registerGetconfirmcode.setText(String.format(
                    getResources().getString(R.string.completeprofile_countdown),
                    millisUntilFinished / 1000));
        }

    }
}
