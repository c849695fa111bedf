package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Error handler of the version-change insertMacCode call. The setting stays unwritten, so the
 * call is tried again on the next launch.
 */
class StartActivity$3 extends ErrorAction {
    StartActivity$3(StartActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }

    final StartActivity activity;
}
