package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.customview.RecyclerViewUtil;

/**
 * Load-more: asks for the next page of the selected tab and appends it.
 */
class AllCommentActivity$5 implements RecyclerViewUtil.RecyclerCallBack {
    final AllCommentActivity activity;

    AllCommentActivity$5(AllCommentActivity allcommentactivity) {
        activity = allcommentactivity;
    }

    @Override
    public void onLoadMore() {
        activity.loadComments(activity.page, true);
    }
}
