package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

/**
 * Forwards a click to clickMiddleComment on the activity held here. The debouncing base drops rapid
 * repeat clicks.
 */
class AllCommentActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final AllCommentActivity$$ViewBinder binder;
    final AllCommentActivity activity;

    AllCommentActivity$$ViewBinder$3(AllCommentActivity$$ViewBinder allCommentActivity$$ViewBinder, AllCommentActivity allCommentActivity) {
        this.binder = allCommentActivity$$ViewBinder;
        this.activity = allCommentActivity;
    }

    @Override
    public void doClick(View view) {
        this.activity.clickMiddleComment();
    }
}
