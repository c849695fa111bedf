package com.sylevo.cp365.util;

import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.EditText;

import java.math.BigDecimal;

/**
 * String checks and formatting. Several callers use other names for the same method; those names
 * delegate to one body each (isPhoneNumber = isMobileNumber, mask* = maskMiddle,
 * highlightText = highlight, limitMoneyInput = initMoneyInput).
 */
public class StringUtil {

    /** null, or blank once trimmed */
    public static boolean isEmpty(Object obj) {
        return obj == null || obj.toString().trim().length() == 0;
    }

    /** 11 位大陆手机号：1 开头，第二位 3-9 */
    public static boolean isMobileNumber(String phone) {
        return phone != null && phone.matches("1[3-9]\\d{9}");
    }

    public static boolean isPhoneNumber(String phone) {
        return isMobileNumber(phone);
    }

    /** 18 位身份证号：17 位数字 + 数字或 X（不校验校验位） */
    public static boolean isIdCardNumber(String idCard) {
        return idCard != null && idCard.matches("\\d{17}[\\dXx]");
    }

    /**
     * Keeps the first {@code keepStart} and the last {@code keepEnd} characters and replaces the
     * rest with '*', e.g. ("13800138000", 2, 4) gives "13*****8000". null gives "", and text no
     * longer than keepStart + keepEnd comes back unchanged.
     */
    public static String maskMiddle(String s, int keepStart, int keepEnd) {
        if (s == null) {
            return "";
        }
        if (s.length() <= keepStart + keepEnd) {
            return s;
        }
        StringBuilder sb = new StringBuilder(s.substring(0, keepStart));
        for (int i = keepStart; i < s.length() - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - keepEnd)).toString();
    }

    public static String maskPhone(String s, int keepStart, int keepEnd) {
        return maskMiddle(s, keepStart, keepEnd);
    }

    public static String maskText(String s, int keepStart, int keepEnd) {
        return maskMiddle(s, keepStart, keepEnd);
    }

    public static String maskString(String s, int keepStart, int keepEnd) {
        return maskMiddle(s, keepStart, keepEnd);
    }

    /** full 中第一次出现的 part 着色 colorHex、字号 textSize sp；找不到 part 时原样返回 */
    public static CharSequence highlight(String full, String part, String colorHex, int textSize) {
        SpannableString span = new SpannableString(full);
        int start = part == null ? -1 : full.indexOf(part);
        if (start >= 0) {
            int end = start + part.length();
            span.setSpan(new ForegroundColorSpan(Color.parseColor(colorHex)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            span.setSpan(new AbsoluteSizeSpan(textSize, true), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    public static CharSequence highlightText(String full, String part, String colorHex, int textSize) {
        return highlight(full, part, colorHex, textSize);
    }

    /** 两位小数，如 "30" -> "30.00" */
    public static String formatAmount(String amount) {
        return new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** 券面金额：同 formatAmount，空值原样返回 */
    public static String formatPrice(String price) {
        return isEmpty(price) ? price : formatAmount(price);
    }

    /** 金额输入：开头的 "." 补成 "0."，小数点后最多两位 */
    public static void initMoneyInput(final EditText editText) {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String text = s.toString();
                if (text.startsWith(".")) {
                    s.insert(0, "0");
                    return;
                }
                int dot = text.indexOf('.');
                if (dot >= 0 && text.length() - dot - 1 > 2) {
                    s.delete(dot + 3, text.length());
                }
            }
        });
    }

    public static void limitMoneyInput(EditText editText) {
        initMoneyInput(editText);
    }
}
