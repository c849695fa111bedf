package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Failure of the manual version check: bindObservable has already closed the "正在检测" dialog,
 * and the default error handling says why.
 */
class AboutUsActivity$2 extends ErrorAction {
    final AboutUsActivity activity;

    AboutUsActivity$2(AboutUsActivity activity, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = activity;
    }
}
