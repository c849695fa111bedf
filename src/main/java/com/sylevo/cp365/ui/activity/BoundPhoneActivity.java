/*
 * Screen for registering, or for binding a phone number after a third-party login, using phone,
 * password, an SMS or voice verification code and an optional reference number. Sending a code
 * stores the verifyToken from the reply and starts a VerifyCodeTimer. Submitting validates every
 * field, requires that token, and sends the data together with the third-party login values from
 * the intent to boundPhone; RegisterAction handles the reply. Fields such as phoneNumber, sendMode
 * and verifyToken are shared between the click handlers and their callbacks. The get-code button
 * is switched by the phone field's length, by the timer and by failed sends.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.SendVerificationCodeData;
import com.sylevo.cp365.customview.MyAutoCompleteTextView;
import com.sylevo.cp365.dialog.RegisterYuyinDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

public class BoundPhoneActivity extends BaseActivity {
    @Bind(R.id.register_lockmobile_ll)
    LinearLayout register_lockmobile_ll;

    @Bind(R.id.register_et_username)
    MyAutoCompleteTextView et_phone;
    @Bind(R.id.register_et_password)
    MyAutoCompleteTextView et_Password;
    @Bind(R.id.register_et_inputconfirmcode)
    EditText et_Inputconfirmcode;
    @Bind(R.id.register_tv_getconfirmcode)
    Button registerGetconfirmcode;
    @Bind(R.id.register_reference_rl)
    RelativeLayout register_reference_rl;
    @Bind(R.id.register_et_reference)
    MyAutoCompleteTextView registerEtReference;
    @Bind(R.id.register_btn_register)
    Button register_btn;
    @Bind(R.id.register_cb_protocal)
    CheckBox cbProtocal;
    String sessionId;
    /**
     * Fixed code type sent with every verification code request from this screen.
     */
    String sendCodeType = "3";
    String loginType = "1";
    String registerType = "1";
    String registerSource = "2";
    /**
     * Stays empty until a code send succeeds with a token; doBoundPhone refuses to submit while it
     * is empty.
     */
    String verifyToken = "";
    String extraInfo = "";
    String phoneNumber = "";
    String password = "";
    String referenceNo = "";
    /**
     * Set to "0" by getVetifycode and "1" by getYuyinCode just before each request.
     */
    String sendMode = "0";
    private String agreementUrl = "http://m.app.example/yhb/project-yhxy.shtml";
    CountDownTimer countDownTimer;
    RegisterYuyinDialog yuyinDialog;
   // 0:第三方登陆绑定手机号
    String thirdFlag = "";
    @Bind(R.id.register_callphone_ll) LinearLayout register_callphone_ll;
    /**
     * loginSource and thirdLoginId come from intent extras and are passed unchanged to boundPhone;
     * they stay empty when the extras are absent.
     */
    String loginSource = "";
    String thirdLoginId = "";

    /**
     * 其他界面跳转绑定界面，根据参数来显示绑定手机号还是注册页面
     *
     * @param flag    为"0"时绑定手机号，否则为注册
     */
    public static Intent newIntent(Context context, String flag , String loginscr , String thirdid) {
        Intent intent = new Intent(context, BoundPhoneActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones onCreate checks with hasExtra, or the fields there stay
        // at their empty defaults.
        bundle.putString("key_formthird", flag);
        bundle.putString("key_loginsource", loginscr);
        bundle.putString("key_thirdLoginId", thirdid);
        intent.putExtras(bundle);
        return intent;
    }

    // Starts a new 60 second countdown on the verification code button
    private void startCountDown() {
        // Cancelling the old timer keeps two timers from writing to the button at once, e.g. when
        // a voice code is requested during an SMS countdown.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new BoundPhoneActivity$VerifyCodeTimer(this);
        countDownTimer.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops onTick and onFinish from touching views of a destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.register_bt_calldcphone)
    public void callPhone(View v) {
        // ACTION_CALL dials directly, without a confirmation screen, and needs the CALL_PHONE
        // permission.
        Intent i = new Intent(Intent.ACTION_CALL);
        i.setData(Uri.parse("tel:" + "4000-000-000"));
        startActivity(i);
    }
    @OnClick(R.id.register_btn_register)
    public void doBoundPhone(View v) {

        // Becomes true only when every phone and password check passes; the checks run in order,
        // so only the first failure is shown.
        boolean isPassword = false;

        phoneNumber = et_phone.getText().toString();
        password = et_Password.getText().toString();
        referenceNo = registerEtReference.getText().toString();
        if (StringUtil.isEmpty(phoneNumber)) {
            showToast("请输入手机号");
        } else if (!StringUtil.isMobileNumber(phoneNumber)) {
            showToast("请输入正确的手机号");
        } else if (StringUtil.isEmpty(password)) {
            showToast("请输入密码");

        } else if (Util.isSame(phoneNumber, password)) {
            showToast("密码不能和手机号相同");
        } else if (Util.checkPassword(password) != 0) {
            showToast("密码不符合规则");
        } else {
            isPassword = true;
        }

        if (isPassword) {
            // Second stage: a code must be typed, a token must exist from a successful send, and
            // the agreement box must be ticked.
            if (TextUtils.isEmpty(et_Inputconfirmcode.getText().toString())) {
                showToast("请输入验证码");
            } else if (TextUtils.isEmpty(verifyToken)) {
                showToast("验证码验证失败，请重新请求验证码");
            } else if (!cbProtocal.isChecked()) {
                showToast("请同意使用协议");
            } else {
                // RegisterAction closes this dialog when a reply arrives.
                showDialog("正在注册，请稍后...");
                bindObservable(
                        mAppClient.boundPhone(phoneNumber, password,
                                et_Inputconfirmcode.getText().toString() == null ? "" : et_Inputconfirmcode.getText().toString(),
                                verifyToken == null ? "" : verifyToken,
                                referenceNo == null ? "" : referenceNo, registerSource,loginSource,thirdLoginId),
                        new BoundPhoneActivity$RegisterAction(this),
                        new ErrorAction(this) {
                            @Override
                            public void call(Throwable throwable) {
                                super.call(throwable);
                            }
                        });
            }
        }
    }

    @OnClick(R.id.register_tv_getagreement)
    public void getProtocal(View v) {
        Intent intent = new Intent(BoundPhoneActivity.this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.app.example/hzb/project-yhxy.shtml");
        startActivity(intent);
    }

    @OnClick(R.id.register_tv_getconfirmcode)
    public void getVetifycode() {
        // The number is read again from the field, so the code goes to the number typed now and
        // not the one from an earlier submit.
        phoneNumber = et_phone.getText().toString();
        sendMode = "0";
        // The dialog is shown before validation, so the invalid branch must close it again.
        showDialog("正在发送验证码，请稍后...");
        if (StringUtil.isEmpty(phoneNumber) || !StringUtil.isMobileNumber(phoneNumber)) {
            closeDialog();
            showToast("请输入正确的手机号");
            // Re-enabled so the user can retry after fixing the number.
            registerGetconfirmcode.setEnabled(true);
        } else {
            bindObservable(mAppClient.sendAuthCode(phoneNumber, sendCodeType, sendMode),
                    new Action1<SendVerificationCodeData>() {
                        @Override
                        public void call(SendVerificationCodeData result) {
                            closeDialog();
                            // A success reply with no token still leaves verifyToken empty, which
                            // keeps submit blocked.
                            if ("0000".equals(result.getCode())) {
                                verifyToken = result.getVerifyToken() == null
                                        ? "" : result.getVerifyToken();
                                showToast("验证码已经发送");
                                startCountDown();
                                // In bind mode onCreate showed the lock-mobile row and hid the
                                // reference row; a successful send swaps them.
                                register_lockmobile_ll.setVisibility(View.GONE);
                                register_reference_rl.setVisibility(View.VISIBLE);
                            } else {
                                // Code "1006" also hides the lock-mobile row but leaves the
                                // reference row as it was.
                                if ("1006".equals(result.getCode())) {
                                    closeDialog();
                                    register_lockmobile_ll.setVisibility(View.GONE);
                                }
                                // Every failure code re-enables the button so another code can be
                                // requested.
                                registerGetconfirmcode.setEnabled(true);
                                showToast(result.getMessage());
                            }
                        }
                    },
                    new ErrorAction(this) {

                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        }
    }

    @OnClick(R.id.register_tv_getyuyin)
    public void getYuyinCode(View v) {
        // Same flow as getVetifycode but with sendMode "1" and no progress dialog, so neither
        // branch closes one.
        phoneNumber = et_phone.getText().toString();
        sendMode = "1";
        if (StringUtil.isEmpty(phoneNumber) || !StringUtil.isMobileNumber(phoneNumber)) {
            showToast("请输入正确的手机号");
        } else {
            bindObservable(
                    mAppClient.sendAuthCode(phoneNumber, sendCodeType, sendMode),
                    new Action1<SendVerificationCodeData>() {
                        @Override
                        public void call(SendVerificationCodeData result) {
                            if ("0000".equals(result.getCode())) {
                                verifyToken = result.getVerifyToken() == null
                                        ? "" : result.getVerifyToken();
                                showToast("验证码已经发送");
                                startCountDown();
                                register_lockmobile_ll.setVisibility(View.GONE);
                                register_reference_rl.setVisibility(View.VISIBLE);
                            } else {
                                registerGetconfirmcode.setEnabled(true);
                                showToast(result.getMessage());
                            }

                        }
                    },
                    new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                        }
                    });
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_boundphone);

        // Starts disabled; the TextWatcher below enables it once the phone field reaches 11
        // characters.
        registerGetconfirmcode.setEnabled(false);
        // Each extra is read only if it is present, so missing ones keep the "" defaults.
        if(getIntent().hasExtra("key_formthird"))
            thirdFlag = getIntent().getExtras().getString("key_formthird");

        if(getIntent().hasExtra("key_loginsource"))
            loginSource = getIntent().getExtras().getString("key_loginsource");
        if(getIntent().hasExtra("key_thirdLoginId"))
            thirdLoginId = getIntent().getExtras().getString("key_thirdLoginId");
        // Only "0" switches to the bind layout; an empty or other value leaves the register layout
        // from XML.
        if(!StringUtil.isEmpty(thirdFlag)) {
            if (thirdFlag.equals("0")) {
                register_btn.setText("绑定手机号");
                register_reference_rl.setVisibility(View.GONE);
                register_callphone_ll.setVisibility(View.GONE);
                register_lockmobile_ll.setVisibility(View.VISIBLE);
            }
        }

        et_phone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            @Override
            public void afterTextChanged(Editable s) {
                    // Only the length is checked here, e.g. 11 characters enables and 10 disables;
                    // the number format is checked in getVetifycode. During a countdown, the next
                    // onTick disables the button again within a second.
                    if (s.toString().length() == 11) {
                        registerGetconfirmcode.setEnabled(true);
                    } else {
                        registerGetconfirmcode.setEnabled(false);
                    }
            }
        });
    }
}
