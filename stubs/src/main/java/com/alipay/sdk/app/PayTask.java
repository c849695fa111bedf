// Stand-in for the Alipay SDK's PayTask (the SDK is not served here).
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Alipay payment. There is no Alipay here, so pay() answers at once that the user cancelled:
 * "resultStatus={6001};memo={用户中途取消};result={}". Only a test's own call to
 * {@link #answerNextPay} sets another status (e.g. "9000", paid) for the next payment.
 */
public class PayTask {

    private static String answerStatus;

    public PayTask(Activity activity) {
    }

    /**
     * Test hook; nothing in the app calls it. The next pay() answers with this resultStatus.
     */
    public static void answerNextPay(String resultStatus) {
        answerStatus = resultStatus;
    }

    public String pay(String orderInfo) {
        String status = answerStatus != null ? answerStatus : "6001";
        answerStatus = null;
        String memo = "6001".equals(status) ? "用户中途取消" : "";
        return "resultStatus={" + status + "};memo={" + memo + "};result={}";
    }
}
