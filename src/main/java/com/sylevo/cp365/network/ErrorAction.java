package com.sylevo.cp365.network;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.network.exception.NetErrorThrowable;
import com.sylevo.cp365.network.exception.SecurityThrowable;
import com.sylevo.cp365.network.exception.ServiceErrorThrowable;
import com.sylevo.cp365.util.LogUtils;

import rx.functions.Action1;

/**
 * Default error action of a request: a toast saying what went wrong. The exceptions AppClient
 * makes (NetErrorThrowable, ServiceErrorThrowable) and BaseActivity's SecurityThrowable carry the
 * text to show; anything else (a failure inside a success action) shows "未知错误". Subclasses add
 * their own handling before or after super.call.
 */
public class ErrorAction implements Action1<Throwable> {
    private static final String TAG = LogUtils.makeLogTag(ErrorAction.class);

    /** What the request was made for: an Activity, a support Fragment, a Context, or anything else. */
    private final Object refObject;

    public ErrorAction(Object refObject) {
        this.refObject = refObject;
    }

    @Override
    public void call(Throwable throwable) {
        LogUtils.log(TAG, "request failed: " + throwable);
        boolean known = throwable instanceof NetErrorThrowable || throwable instanceof ServiceErrorThrowable
                || throwable instanceof SecurityThrowable;
        Toast.makeText(getContext(), known ? throwable.getMessage() : "未知错误", Toast.LENGTH_SHORT).show();
    }

    /** A fragment's activity, the Context itself, or else (also for a detached fragment) the application. */
    private Context getContext() {
        Context context = null;
        if (refObject instanceof Fragment) {
            context = ((Fragment) refObject).getActivity();
        } else if (refObject instanceof Context) {
            context = (Context) refObject;
        }
        return context != null ? context : CaiboApp.getInstance();
    }
}
