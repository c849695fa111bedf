/*
 * Drives each account screen under Robolectric against the backend started once for the class,
 * typing into its fields and reading the toast its button raises, using the typing, clicking and
 * toast helpers of AccountJobsTest. Each input passes every check before the one it targets, so
 * the sequence of assertions pins down the order in which a screen runs its checks. The
 * change-password screen is filled through its row containers, because its inputs sit inside
 * CleanEditTextView wrappers.
 */
package com.sylevo.cp365.ui.activity;

import static com.sylevo.cp365.ui.activity.AccountJobsTest.click;
import static com.sylevo.cp365.ui.activity.AccountJobsTest.freshPhone;
import static com.sylevo.cp365.ui.activity.AccountJobsTest.toastOf;
import static com.sylevo.cp365.ui.activity.AccountJobsTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.sylevo.cp365.AppTestSupport;
import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CleanEditTextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The input checks of the account screens (sign-in, bind phone, register, complete profile,
 * change password), in the order the screens run them, with their exact messages.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountRulesTest {

    @BeforeClass
    public static void backend() {
        // Runs once before all tests; the code requests and code checks below get their answers
        // from this backend.
        AppTestSupport.startBackend();
    }

    /** Fills the form and returns the toast of its submit button. */
    static String submit(Activity a, int button, int[] fields, String... values) {
        // Fields and values pair up by index, so values needs at least as many entries as fields.
        // Every field is retyped on each call, so no value from an earlier assertion carries over.
        for (int i = 0; i < fields.length; i++) {
            type(a, fields[i], values[i]);
        }
        return toastOf(a, button);
    }

    @Test
    public void loginChecks() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        int[] f = {R.id.login_et_username, R.id.login_et_password};
        // On sign-in an empty phone gets the same message as a malformed one; register and bind
        // have a separate "请输入手机号".
        assertEquals("请输入正确的手机号", submit(login, R.id.login_btn_confirm, f, "", ""));
        // Eleven digits are not enough: "12345678901" is still rejected.
        assertEquals("请输入正确的手机号", submit(login, R.id.login_btn_confirm, f, "12345678901", "abc135"));
        assertEquals("请输入密码", submit(login, R.id.login_btn_confirm, f, "13812345678", ""));
        // "123456" is all digits and breaks the password rule, while "abc135" passes it in every
        // test here.
        assertEquals("密码不符合规则", submit(login, R.id.login_btn_confirm, f, "13812345678", "123456"));
    }

    @Test
    public void registerChecks() {
        RegisterActivity reg = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // The code button starts disabled; typing "1234" enables it, and the tap then fails on the
        // phone check.
        assertFalse(reg.findViewById(R.id.register_getconfirmcode).isEnabled());
        type(reg, R.id.register_et_username, "1234");
        assertEquals("请输入正确的手机号", toastOf(reg, R.id.register_getconfirmcode));
        int b = R.id.register_btn_register;
        int[] f = {R.id.register_et_username, R.id.register_et_password, R.id.register_et_inputconfirmcode, R.id.register_et_reference};
        // Every later row uses this phone, so the phone check passes and the next check is
        // reached.
        String phone = freshPhone();
        assertEquals("请输入手机号", submit(reg, b, f, "", "", "", ""));
        assertEquals("请输入正确的手机号", submit(reg, b, f, "1234", "abc135", "", ""));
        assertEquals("请输入密码", submit(reg, b, f, phone, "", "", ""));
        // A password equal to the phone is caught before the password rule is applied.
        assertEquals("密码不能和手机号相同", submit(reg, b, f, phone, phone, "", ""));
        assertEquals("密码不符合规则", submit(reg, b, f, phone, "123456", "", ""));
        assertEquals("请输入验证码", submit(reg, b, f, phone, "abc135", "", ""));
        // No code has been requested yet, so "123456" fails; the next line requests one, after
        // which the same code gets past this check.
        assertEquals("验证码验证失败，请重新请求验证码", submit(reg, b, f, phone, "abc135", "123456", ""));
        assertEquals("验证码已发送", toastOf(reg, R.id.register_getconfirmcode));
        assertEquals("推荐人不能是自己", submit(reg, b, f, phone, "abc135", "123456", phone));
        assertEquals("请输入正确的推荐人手机号", submit(reg, b, f, phone, "abc135", "123456", "1234"));
        ((CheckBox) reg.findViewById(R.id.register_cb_protocal)).setChecked(false);
        // The referrer is empty, so its checks are skipped and the unticked agreement is the only
        // thing left to fail.
        assertEquals("请同意使用协议", submit(reg, b, f, phone, "abc135", "123456", ""));
    }

    @Test
    public void boundPhoneChecks() {
        Intent bind = BoundPhoneActivity.newIntent(RuntimeEnvironment.getApplication(), "0", "1", "qq-rules");
        BoundPhoneActivity bound = Robolectric.buildActivity(BoundPhoneActivity.class, bind).setup().get();
        type(bound, R.id.register_et_username, "12345678901");
        assertEquals("请输入正确的手机号", toastOf(bound, R.id.register_tv_getconfirmcode));
        int b = R.id.register_btn_register;
        int[] f = {R.id.register_et_username, R.id.register_et_password, R.id.register_et_inputconfirmcode};
        String phone = freshPhone();
        assertEquals("请输入手机号", submit(bound, b, f, "", "", ""));
        assertEquals("请输入正确的手机号", submit(bound, b, f, "12345678901", "abc135", ""));
        assertEquals("请输入密码", submit(bound, b, f, phone, "", ""));
        assertEquals("密码不能和手机号相同", submit(bound, b, f, phone, phone, ""));
        // "111111" is used here where register used "123456"; both are all digits.
        assertEquals("密码不符合规则", submit(bound, b, f, phone, "111111", ""));
        assertEquals("请输入验证码", submit(bound, b, f, phone, "abc135", ""));
        assertEquals("验证码验证失败，请重新请求验证码", submit(bound, b, f, phone, "abc135", "123456"));
        // The bind screen's sent message differs in wording from register's "验证码已发送".
        assertEquals("验证码已经发送", toastOf(bound, R.id.register_tv_getconfirmcode));
        ((CheckBox) bound.findViewById(R.id.register_cb_protocal)).setChecked(false);
        assertEquals("请同意使用协议", submit(bound, b, f, phone, "abc135", "123456"));
    }

    @Test
    public void completeProfileChecks() {
        // Male is ticked from the start and a tap only moves the tick, so "请选择性别" cannot be reached.
        CompleteUserInfoActivity info = Robolectric.buildActivity(CompleteUserInfoActivity.class).setup().get();
        // Nothing typed yet, with male already ticked.
        assertEquals("请输入姓名", toastOf(info, R.id.completeInfo_btn_nextstep));
        click(info, R.id.completeinfo_female_layout);
        type(info, R.id.completeinfo_et_name, " ");
        // A single space is rejected the same as an empty name.
        assertEquals("请输入姓名", toastOf(info, R.id.completeInfo_btn_nextstep));
        // Back while signed out leads to the login screen.
        info.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // Back starts LoginActivity, sets RESULT_OK and finishes this screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(info).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(info).getResultCode());
        assertTrue(info.isFinishing());
    }

    @Test
    public void changePasswordChecks() {
        ChangePassWordActivity change = Robolectric.buildActivity(ChangePassWordActivity.class).setup().get();
        int ok = R.id.password_change_ok;
        // All three password rows are empty.
        assertEquals("请输入完整的修改密码信息", toastOf(change, ok));
        // New and confirm passwords differ ("xyz246" against "xyz247").
        assertEquals("您的输入有误，请重新输入。", passwords(change, "abc135", "xyz246", "xyz247"));
        assertEquals("密码不能由纯数字构成，请输入6-16位字符。", passwords(change, "abc135", "135792", "135792"));
        assertEquals("新密码不能与原密码重复", passwords(change, "abc135", "abc135", "abc135"));
        // consecutive digits (letters skipped) show the consecutive-number text; "all one digit" is caught as digits-only first
        assertEquals("密码不能是连续的数字", passwords(change, "abc135", "1a2b3c", "1a2b3c"));
        // "ab1c" gets past every earlier check and fails only on length (4 characters, outside 6
        // to 16).
        assertEquals("密码长度须为6～16位", passwords(change, "abc135", "ab1c", "ab1c"));
    }

    static String passwords(ChangePassWordActivity change, String... values) {
        // The rows hold the old, new and confirm inputs in that order; values needs three entries.
        int[] rows = {R.id.lin1, R.id.lin2, R.id.lin3};
        for (int i = 0; i < 3; i++) {
            ((CleanEditTextView) ((ViewGroup) change.findViewById(rows[i])).getChildAt(0)).editText.setText(values[i]);
        }
        return toastOf(change, R.id.password_change_ok);
    }
}
