package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

/**
 * Success handler of the insertMacCode call after a version change: stores the running version,
 * so the call is not repeated until the next update.
 */
class StartActivity$2 implements Action1 {
    StartActivity$2(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        CaiboSetting.putString(activity, "isVersionUpdate", CaiboApp.getInstance().getVersionName());
    }

    final StartActivity activity;
}
