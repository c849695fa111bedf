package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Evaluations failed to load: the default error handling, then the dialog and spinner close and
 * the list footer offers a retry.
 */
class AllCommentActivity$4 extends ErrorAction {
    final AllCommentActivity activity;

    AllCommentActivity$4(AllCommentActivity allcommentactivity, BaseActivity baseActivity) {
        super(baseActivity);
        activity = allcommentactivity;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        activity.closeDialog();
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.recyclerViewUtil.showRetry();
    }
}
