package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.util.CaiboSetting;

import rx.functions.Action1;

/**
 * Success handler of the first-use insertMacCode call: marks the device as registered, so later
 * launches skip the call.
 */
class StartActivity$7 implements Action1 {
    StartActivity$7(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        CaiboSetting.putBoolean(activity, "isFirstUse", true);
    }

    final StartActivity activity;
}
