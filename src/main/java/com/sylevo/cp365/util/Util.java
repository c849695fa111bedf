package com.sylevo.cp365.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sylevo.cp365.R;

/**
 * Password/phone checks shared by login, register, bind-phone and find-password, and the
 * "call this number?" dialog.
 */
public class Util {

    /**
     * 校验密码，通过返回 0，否则返回提示文字的字符串资源 id：
     * 同一数字重复 password_same_number，连续数字 password_consecutive_number，
     * 长度不在 6-16 位 password_length_limit。
     * The rules and their order are ChangePassWordActivity.validatePassword's, without its
     * upper-case and character-set rules: ChangePassWordActivity lets every other code through to
     * the server, so rejecting more here would refuse at login a password it accepted.
     * The password must not be empty (every caller checks that first).
     */
    public static int checkPassword(String password) {
        if (password.matches("([0-9])\\1{" + (password.length() - 1) + "}")) {
            return R.string.password_same_number;
        }
        // The sequence check comes before the length check, as in ChangePassWordActivity.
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
        char start = password.charAt(0);
        if (start < '0' || start > '9') {
            return false;
        }
        int last = start - '0';
        for (int i = 1; i < password.length(); i++) {
            char ch = password.charAt(i);
            if (ch >= '0' && ch <= '9') {
                if (ch - '0' != last + step) {
                    return false;
                }
                last = ch - '0';
            }
        }
        return true;
    }

    /** 密码与手机号相同 */
    public static boolean isSame(String phone, String password) {
        return phone != null && phone.equals(password);
    }

    /** 手机号格式：0 为正确，1 为错误 */
    public static int checkFormat(String phone) {
        return StringUtil.isMobileNumber(phone) ? 0 : 1;
    }

    /** items = {电话号码, "取消"}：选第一项拨打该号码 */
    public static void showCallDialog(final Context context, String title, final String[] items) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 0) {
                            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + items[0]));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            context.startActivity(intent);
                        }
                        dialog.dismiss();
                    }
                })
                .show();
    }
}
