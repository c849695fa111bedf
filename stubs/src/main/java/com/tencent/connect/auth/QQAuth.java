// Stand-in for the QQ open SDK's QQAuth (the SDK is not served here).
package com.tencent.connect.auth;

import android.app.Activity;
import android.content.Context;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ sign-in session. A sign-in goes through Tencent (cancelled unless a test answered it); a
 * completed one makes the session valid until a(Context) ends it.
 */
public class QQAuth {

    private final Tencent tencent;
    private boolean sessionValid;

    private QQAuth(Tencent tencent) {
        this.tencent = tencent;
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth(Tencent.createInstance(appId, context));
    }

    public boolean isSessionValid() {
        return sessionValid;
    }

    public int a(Activity activity, String scope, final IUiListener listener) {
        return tencent.login(activity, scope, new IUiListener() {
            @Override
            public void onComplete(Object response) {
                sessionValid = true;
                listener.onComplete(response);
            }

            @Override
            public void onError(UiError error) {
                listener.onError(error);
            }

            @Override
            public void onCancel() {
                listener.onCancel();
            }
        });
    }

    public void a(Context context) {
        sessionValid = false;
    }
}
