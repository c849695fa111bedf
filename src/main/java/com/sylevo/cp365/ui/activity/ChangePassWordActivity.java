/*
 * Change-password screen. Three CleanEditTextView inputs, for the old, new and repeated password,
 * are built in code and added to bound containers, and a shared callback shows one of three
 * strength icons. Pressing the confirm button runs checks in a fixed order: all filled, new equals
 * repeat, not digits only, new differs from old, then three of Util.checkPassword's codes. A
 * failing check shows a toast, clears fields and returns; otherwise resetPassword is sent through
 * bindObservable with the stored user id. validatePassword and isSequence provide a static rule
 * check that returns a string resource id.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseBean;
import com.sylevo.cp365.callback.ICallBack;
import com.sylevo.cp365.customview.CleanEditTextView;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.Util;

import rx.functions.Action1;

public class ChangePassWordActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Built in onCreate rather than bound from the layout. The click handler reads each entered
     * password through the public hint field and treats a selectedIndex of 0 as empty.
     */
    CleanEditTextView oldPassWordView;
    CleanEditTextView newPassWordView;
    CleanEditTextView repeatPassWordView;
    @Bind(R.id.lin1)
    LinearLayout oldPassWord;
    @Bind(R.id.lin2)
    LinearLayout newPassWord;
    @Bind(R.id.lin3)
    LinearLayout repeatPassWord;
    @Bind(R.id.password_weak)
    ImageView passWordWeak;
    @Bind(R.id.password_midding)
    ImageView passWordMidding;
    @Bind(R.id.password_strong)
    ImageView passWordStrong;
    @Bind(R.id.password_change_ok)
    Button okBtn;

    Context activityContext;

    @Bind(R.id.xbp_change_psd_ll)
    LinearLayout mChagepsdll;

    private String pendingPassword = null;
    /**
     * True while resetPassword is in flight, and reset to false on both success and failure.
     */
    boolean requesting;

    EditText edt;
    /**
     * Replaced in onCreate by the value stored under "userid" through CaiboSetting.
     */
    String userId = "";

    /**
     * Maps the strength value to icons: 0 and 1 show weak, 2 shows middle and 3 shows strong; any
     * other value leaves the icons as they are.
     */
    ICallBack callBack = new ICallBack() {
        @Override
        public void onCallBack(int value) {
            switch (value) {
                case 0:
                    passWordWeak.setVisibility(View.VISIBLE);
                    passWordMidding.setVisibility(View.GONE);
                    passWordStrong.setVisibility(View.GONE);
                    break;
                case 1:
                    passWordWeak.setVisibility(View.VISIBLE);
                    passWordMidding.setVisibility(View.GONE);
                    passWordStrong.setVisibility(View.GONE);
                    break;
                case 2:
                    passWordWeak.setVisibility(View.GONE);
                    passWordMidding.setVisibility(View.VISIBLE);
                    passWordStrong.setVisibility(View.GONE);
                    break;
                case 3:
                    passWordWeak.setVisibility(View.GONE);
                    passWordMidding.setVisibility(View.GONE);
                    passWordStrong.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modifypasswordactivity);
        ButterKnife.bind(this);
        activityContext = this;
        // The id used later by resetPassword is read once here, not at click time.
        userId = CaiboSetting.getString(activityContext, "userid");

        // The views are constructed and added to their containers before initView is called on
        // each.
        oldPassWordView = new CleanEditTextView(this, callBack, 1);
        newPassWordView = new CleanEditTextView(this, callBack, 2);
        repeatPassWordView = new CleanEditTextView(this, callBack, 3);
        oldPassWord.addView(oldPassWordView);
        newPassWord.addView(newPassWordView);
        repeatPassWord.addView(repeatPassWordView);
        okBtn.setOnClickListener(this);


        oldPassWordView.initView();
        newPassWordView.initView();
        repeatPassWordView.initView();

    }

    @Override
    public void onClick(View v) {

        // The checks apply only to okBtn, which is the only view given this listener, so the
        // request block below runs only after every handled check has passed.
        if (v.equals(okBtn)) {
            // A selectedIndex of 0 in any field is treated as an unfilled entry.
            if ((oldPassWordView.selectedIndex == 0
                    || newPassWordView.selectedIndex == 0
                    || repeatPassWordView.selectedIndex == 0)) {
                showToast("请输入完整的修改密码信息");
                return;
            }

            boolean isEqual = newPassWordView.hint
                    .equals(repeatPassWordView.hint);
            if (isEqual == false) {
                showToast("您的输入有误，请重新输入。");
                newPassWordView.clearText();
                repeatPassWordView.clearText();
                return;
            }
            // isNumOnly holds the negated match. "123456" matches [0-9]*, so isNumOnly is false
            // and the digits-only toast fires; "abc123" gives true and passes.
            boolean isNumOnly = !newPassWordView.hint.matches("[0-9]*");
            if (isNumOnly == false) {
                showToast("密码不能由纯数字构成，请输入6-16位字符。");
                newPassWordView.clearText();
                repeatPassWordView.clearText();
                newPassWordView.requestEditFocus();
                return;
            }

            // When the new password equals the old one, all three fields are cleared and focus
            // returns to the old-password field.
            boolean isNew = oldPassWordView.hint
                    .equals(newPassWordView.hint);
            if (isNew) {
                showToast("新密码不能与原密码重复");
                newPassWordView.clearText();
                repeatPassWordView.clearText();
                oldPassWordView.clearText();
                oldPassWordView.requestEditFocus();
                return;
            }

            // Util.checkPassword returns a string resource id. Only the three ids tested below
            // stop the request here, and any other value lets it go ahead.
            int validatecode = Util.checkPassword(newPassWordView.hint.toString());
            if (validatecode == R.string.password_same_number) {
                // getString is needed because showToast takes text, while the Toast.makeText calls
                // below take the resource id directly.
                showToast(getString(validatecode));
                newPassWordView.clearText();
                repeatPassWordView.clearText();
                newPassWordView.requestEditFocus();
                return;
            }
            if (validatecode == R.string.password_consecutive_number) {

                // This case shows the consecutive-number string resource.
                Toast.makeText(activityContext, validatecode, Toast.LENGTH_SHORT).show();
                newPassWordView.clearText();
                repeatPassWordView.clearText();
                newPassWordView.requestEditFocus();
                return;
            }
            if (validatecode == R.string.password_length_limit) {

                // Handled the same way as the consecutive-number case, but shows the length-limit
                // resource.
                Toast.makeText(activityContext, validatecode, Toast.LENGTH_SHORT)
                        .show();
                newPassWordView.clearText();
                repeatPassWordView.clearText();
                newPassWordView.requestEditFocus();
                return;
            }
        }

        {
            // bindObservable dismisses the progress dialog before either action runs. The server's
            // message is shown as a toast, while a failure is logged here and BaseActivity may
            // show its network-error panel.
            requesting = true;
            showDialog("正在联网，请稍后...");
            bindObservable(mAppClient.resetPassword(userId, oldPassWordView.hint,
                    newPassWordView.hint), new Action1<BaseBean>() {
                @Override
                public void call(BaseBean o) {
                    requesting = false;
                    closeDialog();
                    showToast(o.message);
                }
            }, new Action1<Throwable>() {
                @Override
                public void call(Throwable throwable) {
                    requesting = false;
                    Log.e("exception", "resetpassword" + throwable.getMessage(), throwable);
                }
            });
        }
    }

    /**
     * 校验密码，不通过时返回提示文字的字符串资源 id，通过时返回 0
     */
    public static int validatePassword(String password) {
        // Builds a pattern of one digit repeated across the whole length: for "111111" it is
        // ([0-9])\1{5}, which matches only a single digit throughout. The password must be
        // non-empty, because an empty one gives {-1}, and matches then throws
        // PatternSyntaxException.
        String SAME_NUMBER_FORMAT = "([0-9])\\1{" + (password.length() - 1)
                + "}";
        if (password.matches(SAME_NUMBER_FORMAT)) {
            return R.string.password_same_number;
        }
        // The rules run in a fixed order and the first hit wins. "Abc123" returns upper_case, and
        // "abc!12" fails the allowed-character set of lowercase letters, digits and underscore.
        // "123456" is caught as a sequence, and so is "12", since length is tested last; "abcde"
        // returns length_limit.
        if (password.matches(".*[A-Z].*")) {
            return R.string.password_upper_case;
        }

        if (!password.matches("[a-z0-9_]+")) {
            return R.string.password_feifa;
        }

        if (isSequence(password, -1) || isSequence(password, 1)) {
            return R.string.password_consecutive_number;
        }
        if (password.length() < 6 || password.length() > 16) {
            return R.string.password_length_limit;
        }
        return 0;
    }

    // 首字符为数字时，检查其后的数字是否按 step 递增或递减，非数字字符跳过
    private static boolean isSequence(String password, int step) {
        // 48 and 57 are the character codes of '0' and '9', so subtracting 48 gives the digit
        // value. A password that starts with a letter is never a sequence.
        char start = password.charAt(0);
        if (start < 48 || start > 57) {
            return false;
        }

        start = (char) (start - 48);
        // Each later digit must differ from the previous digit by exactly step, and non-digits are
        // skipped. With step 1, "1a23" gives true, and with step -1 so does "654321". A leading
        // digit followed only by non-digits counts too, so "7abcde" returns true.
        for (int i = 1; i < password.length(); i++) {
            char ch = password.charAt(i);
            if (ch >= 48 && ch <= 57) {
                ch = (char) (ch - 48);
                if (ch != start + step) {
                    return false;
                }
                start = ch;
            }
        }
        return true;
    }


    /**
     * Static and not final, so one value is shared by every user of the class and can be
     * reassigned at runtime.
     */
    public static String newPasswordKey = "newpassword";
    public static String codeKey = "code";
    public static String usernameKey = "username";

}
