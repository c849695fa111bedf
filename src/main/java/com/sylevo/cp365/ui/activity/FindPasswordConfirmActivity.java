/*
 * Validates the typed phone number, asks the server to send a code to it and, on a success reply,
 * remembers the phone and the reply's verify id, then starts a 60-second lockout of the code
 * button. next reads the typed code and refuses to continue until a code is typed and a verify id
 * exists, so getVerifyCode must succeed once before next can move on. onDestroy stops any running
 * timer.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.StringUtil;

/**
 * 找回密码：验证手机号
 * The code is requested with sendVerifyCode. The typed code, the verify id of that reply and the
 * phone it went to are handed to FindPasswordActivity, whose resetPassword has the server check
 * the code.
 */
public class FindPasswordConfirmActivity extends BaseActivity {
    @Bind(R.id.findpasswordconfirm_et_phone)
    MyOtherAutoCompleteTextView etPhone;
    @Bind(R.id.findpasswordconfirm_et_code)
    EditText etCode;
    @Bind(R.id.findpasswordconfirm_btn_getcode)
    Button btnGetCode;
    CountDownTimer countDownTimer;
    /**
     * sendVerifyCode type of this step; registration sends "0".
     */
    String findType = "1";
    String verifyId = "";
    /**
     * Phone of the last successful send, not the field's current text: editing the field
     * afterwards does not change what next forwards.
     */
    String mobileNum = "";

    //获取验证码
    @OnClick(R.id.findpasswordconfirm_btn_getcode)
    public void getVerifyCode(View v) {
        String phone = etPhone.getText().toString();
        if (!StringUtil.isMobileNumber(phone)) {
            showToast("请输入正确的手机号");
            return;
        }
        showDialog("正在发送验证码，请稍后...");
        bindObservable(mAppClient.sendVerifyCode(phone, findType, "0"),
                data -> {
                    if ("0000".equals(data.getCode())) {
                        showToast("验证码已发送");
                        // Phone and id are written only on "0000", so a failed resend keeps the
                        // values of the earlier successful send.
                        mobileNum = phone;
                        verifyId = data.getData().verifycode;
                        startCountDown();
                    } else {
                        showToast(data.getMessage());
                    }
                }, new ErrorAction(this));
    }

    @OnClick(R.id.findpasswordconfirm_btn_next)
    public void next(View v) {
        String code = etCode.getText().toString();
        // The checks run in this order: with code "1234" typed but no successful send yet,
        // verifyId is still "" and the second toast shows.
        if (TextUtils.isEmpty(code)) {
            showToast("请输入验证码");
        } else if (TextUtils.isEmpty(verifyId)) {
            showToast("验证码验证失败，请重新请求验证码");
        } else {
            startActivity(FindPasswordActivity.buildIntent(this, code, verifyId, mobileNum));
        }
    }

    // 开始60秒倒计时
    private void startCountDown() {
        // Runs 60000 ms in 1000 ms steps; the label shows whole seconds by integer division, e.g.
        // 59400 ms left shows 59.
        countDownTimer = new CountDownTimer(60000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetCode.setEnabled(false);
                btnGetCode.setText(String.format(getString(R.string.completeprofile_countdown),
                        millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                btnGetCode.setEnabled(true);
                btnGetCode.setText("获取验证码");
            }
        };
        countDownTimer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password_confirm);
        setTitle("找回密码");
    }

    @Override
    protected void onDestroy() {
        // The timer is null when no send ever succeeded; cancelling it stops later ticks from
        // touching the button of a finished activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
