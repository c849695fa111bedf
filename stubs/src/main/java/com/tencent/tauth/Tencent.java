// Stand-in for the QQ open SDK's Tencent (the SDK is not served here).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

/**
 * QQ sign-in and share. QQ is not installed here: a(Activity) is false, and a sign-in or
 * share that is started anyway ends with onCancel, on the main thread. Only a test's own call to
 * {@link #answerNextRequest} makes QQ count as present and sets the next answer. Answers go
 * straight to the listener passed with the request, so no activity result ever reaches
 * onActivityResultData / handleResultData.
 */
public class Tencent {

    private static JSONObject answer;

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Test hook; nothing in the app calls it. QQ counts as present until the next sign-in or
     * share, which then completes with this response (for a sign-in it carries "openid").
     */
    public static void answerNextRequest(JSONObject response) {
        answer = response;
    }

    public static boolean a(Activity activity) {
        return answer != null;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        deliver(listener);
        return 0;
    }

    public void a(Activity activity, Bundle params, IUiListener listener) {
        deliver(listener);
    }

    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    private static void deliver(final IUiListener listener) {
        final JSONObject response = answer;
        answer = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (response != null) {
                    listener.onComplete(response);
                } else {
                    listener.onCancel();
                }
            }
        });
    }
}
