// Stand-in for the Huawei ID sign-in SDK's entry point (the SDK is not served here).
package com.huawei.hwid.openapi;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/**
 * Huawei ID sign-in. No Huawei ID service is installed here: a sign-in ends with
 * onAuhtorizationFailed, on the main thread, unless a test's own call to
 * {@link #answerNextSignIn} set the open id it grants. No access token exists here, so the
 * second argument of onAuthorizationSucesss is null.
 */
public class HwIDAuthAuthorization {

    private static String answerOpenId;

    /**
     * Test hook; nothing in the app calls it. The next sign-in is granted with this open id.
     */
    public static void answerNextSignIn(String openId) {
        answerOpenId = openId;
    }

    public static void signIn(Activity activity, final HwIDAuthAuthorizationListener listener) {
        final String openId = answerOpenId;
        answerOpenId = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (openId != null) {
                    listener.onAuthorizationSucesss(new HwIDAuthAuthorizationAuth(openId), null);
                } else {
                    listener.onAuhtorizationFailed(new HwIDAuthAuthorizationCancel());
                }
            }
        });
    }

    /** There is no session kept here to end. */
    public static void signOut() {
    }
}
