/*
 * Pull-to-refresh listener: it hides the spinner at once and reloads page 1 of the current tab,
 * replacing the listed comments rather than appending.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class AllCommentActivity$2 implements SwipeRefreshLayout.OnRefreshListener {
    final AllCommentActivity activity;

    AllCommentActivity$2(AllCommentActivity allcommentactivity) {
        activity = allcommentactivity;
    }

    @Override
    public void onRefresh() {
        activity.swipeRefreshLayout.setRefreshing(false);
        activity.loadComments(1, false);
    }
}
