package com.sylevo.cp365.util;

import android.app.Activity;

import com.huawei.hwid.openapi.HwIDAuthAuthorization;
import com.huawei.hwid.openapi.HwIDAuthAuthorizationListener;

/**
 * Huawei ID login: init keeps the screen and its listener, signIn starts the sign-in with them,
 * signOut ends the Huawei ID session.
 */
public class HuaweiUtil {
    private static Activity activity;
    private static HwIDAuthAuthorizationListener listener;

    public static void init(Activity act, HwIDAuthAuthorizationListener authListener) {
        activity = act;
        listener = authListener;
    }

    public static void signIn() {
        HwIDAuthAuthorization.signIn(activity, listener);
    }

    public static void signOut() {
        HwIDAuthAuthorization.signOut();
    }
}
