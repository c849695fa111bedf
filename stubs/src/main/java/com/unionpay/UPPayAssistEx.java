// Stand-in for the UnionPay payment plugin's UPPayAssistEx (the SDK is not served here).
package com.unionpay;

import android.app.Activity;
import android.content.Intent;

/**
 * Starts a UnionPay payment: opens the given pay activity for a result (request code 10). There
 * is no UnionPay service here, so the payment ends unpaid: the result intent carries
 * "pay_result" = "cancel", unless a test's own call to {@link #answerNextPay} set another answer.
 */
public class UPPayAssistEx {

    public static final String EXTRA_ANSWER = "uppay_answer";

    private static String answer;

    /**
     * Test hook; nothing in the app calls it. The next payment ends with this "pay_result"
     * ("success", "fail" or "cancel").
     */
    public static void answerNextPay(String payResult) {
        answer = payResult;
    }

    public static void a(Activity activity, Class<?> payActivity, String tn, String mode) {
        Intent intent = new Intent(activity, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        intent.putExtra(EXTRA_ANSWER, answer != null ? answer : "cancel");
        answer = null;
        activity.startActivityForResult(intent, 10);
    }
}
