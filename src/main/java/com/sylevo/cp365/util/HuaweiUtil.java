package com.sylevo.cp365.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

import com.huawei.hwid.openapi.HwIDAuthAuthorization;
import com.huawei.hwid.openapi.HwIDAuthAuthorizationListener;

/**
 * Huawei ID login: init keeps the screen and its listener, signIn starts the sign-in with them,
 * signOut ends the Huawei ID session.
 */
public class HuaweiUtil {
    private static WeakReference<Activity> activity;
    private static HwIDAuthAuthorizationListener listener;

    public static void init(Activity act, HwIDAuthAuthorizationListener authListener) {
        activity = new WeakReference<>(act);
        listener = authListener;
    }

    public static void signIn() {
        Activity act = activity != null ? activity.get() : null;
        if (act == null || act.isFinishing()) {
            return;
        }
        HwIDAuthAuthorization.signIn(act, listener);
        // The SDK holds the listener now; the listener holds the screen, so neither stays here.
        activity = null;
        listener = null;
    }

    public static void signOut() {
        HwIDAuthAuthorization.signOut();
    }
}
