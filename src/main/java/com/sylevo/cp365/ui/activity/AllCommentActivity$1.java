package com.sylevo.cp365.ui.activity;

/**
 * Runs once the cursor has been laid out: takes its width and puts it under the selected tab.
 */
class AllCommentActivity$1 implements Runnable {
    final AllCommentActivity activity;

    AllCommentActivity$1(AllCommentActivity allcommentactivity) {
        activity = allcommentactivity;
    }

    @Override
    public void run() {
        activity.cursorOffset = activity.cursorIv.getWidth();
        activity.cursorIv.setTranslationX(activity.currentTab * activity.tabWidth);
    }
}
