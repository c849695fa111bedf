/*
 * Final step of a password reset. The caller starts this screen through buildIntent with the
 * verification code, verification id and phone number, and onCreate reads them back from the
 * extras. confirm() validates the two password fields before it sends the reset request. The
 * result goes to FindPasswordActivity$1 and errors go to FindPasswordActivity$2.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;
import com.sylevo.cp365.util.Util;

/**
 * 输入新密码
 */
public class FindPasswordActivity extends BaseActivity {
    String verifyCode; //验证码
    String verifyId;   //验证信息Id
    String mobileNum;  //手机号
    @Bind(R.id.findpassword_btn)
    Button findpasswordBtn;
    @Bind(R.id.findpassword_et_newpwd)
    MyOtherAutoCompleteTextView findpasswordEtnewpwd;
    @Bind(R.id.findpassword_et_confirmpwd)
    MyOtherAutoCompleteTextView findpwdEtconfirmpwd;

    /**
     * The keys written here are the ones onCreate reads. If the activity is started without any
     * extras, getExtras() returns null in onCreate.
     */
    public static Intent buildIntent(Context context, String verifyCode,
                                     String verifyId, String mobileNum) {
        Intent intent = new Intent(context, FindPasswordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("VERIFYCODE", verifyCode);
        bundle.putString("VERIFYID", verifyId);
        bundle.putString("MOBILENUM", mobileNum);
        intent.putExtras(bundle);
        return intent;
    }

    @OnClick(R.id.findpassword_btn)
    void confirm(View view) {
        String newpwd = findpasswordEtnewpwd.getText().toString();
        String confirmpwd = findpwdEtconfirmpwd.getText().toString();

        // Validation order: both fields are filled, the new password passes Util.checkPassword
        // (any non-zero result rejects it), then the two entries match. Only then is the request
        // sent.
        if (TextUtils.isEmpty(newpwd) || TextUtils.isEmpty(confirmpwd))
            showToast("请输入完整信息");
        else {
            if (Util.checkPassword(newpwd) != 0)
                showToast("密码不符合规则");
            else if (!newpwd.equals(confirmpwd))
                showToast("请保持密码一致");
            else {
                // Closed by FindPasswordActivity$1 when the response arrives.
                showDialog("正在设置新密码");
                if (!TextUtils.isEmpty(newpwd))
                    bindObservable(mAppClient.resetPassword(mobileNum,
                                    verifyCode, verifyId, newpwd),
                            new FindPasswordActivity$1(this), new FindPasswordActivity$2(this, this));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_find_password);
        verifyCode = getIntent().getExtras().getString("VERIFYCODE");
        verifyId = getIntent().getExtras().getString("VERIFYID");
        mobileNum = getIntent().getExtras().getString("MOBILENUM");
        setTitle("输入新密码");
        findpasswordEtnewpwd.getText().toString();
    }

}
