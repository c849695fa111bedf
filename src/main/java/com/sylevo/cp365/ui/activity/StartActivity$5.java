package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Error handler of the token login. Like StartActivity$4 it ends by opening MainActivity and
 * closing the start screen; the stored token is kept for the next launch.
 */
class StartActivity$5 extends ErrorAction {
    StartActivity$5(StartActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        Intent it = new Intent(activity, MainActivity.class);
        activity.startActivity(it);
        activity.finish();
    }

    final StartActivity activity;
}
