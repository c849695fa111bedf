/*
 * Success handler for one page of comments. It closes the progress dialog and refresh spinner,
 * then appends the new entries or replaces the list, depending on the flag given at creation. It
 * pushes the list to the adapter, advances the page counter, writes the four category totals as
 * "(n)" labels, and tells the list helper whether more pages remain.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.EvaluationsData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class AllCommentActivity$3 implements Action1 {
    final AllCommentActivity activity;
    /**
     * True for load-more requests. It is false for first loads, tab switches and refreshes, which
     * start the list over.
     */
    final boolean append;

    AllCommentActivity$3(AllCommentActivity allcommentactivity, boolean flag) {
        activity = allcommentactivity;
        append = flag;
    }

    @Override
    public void call(Object obj) {
        obj = (EvaluationsData)obj;
        activity.closeDialog();
        activity.swipeRefreshLayout.setRefreshing(false);
        // When the response has no data block, only the dialog and spinner are closed; the list,
        // counts and page are left unchanged.
        if (((EvaluationsData) (obj)).getData() != null) {
            if (((EvaluationsData) (obj)).getData().getEs().size() >= 0) {
                activity.page = activity.page + 1;
                if (append) {
                    activity.evaluations.addAll(((EvaluationsData) (obj)).getData().getEs());
                } else {
                    activity.evaluations.clear();
                    // The adapter then receives this new list object, and later appends go into
                    // it.
                    activity.evaluations = ((EvaluationsData) (obj)).getData().getEs();
                }
                activity.adapter.setData(activity.evaluations);
                // Each total is boxed and passed to StringUtil.isEmpty. If that reports empty, the
                // label falls back to "(0)"; otherwise a total of 12 shows as "(12)".
                if (!StringUtil.isEmpty(Integer.valueOf(((EvaluationsData) (obj)).getData().getAllEvaluations()))) {
                    activity.allcommentcountTv.setText((new StringBuilder()).append("(").append(((EvaluationsData) (obj)).getData().getAllEvaluations()).append(")").toString());
                } else {
                    activity.allcommentcountTv.setText("(0)");
                }
                if (!StringUtil.isEmpty(Integer.valueOf(((EvaluationsData) (obj)).getData().getGoodEvaluations()))) {
                    activity.goodcommentcountTv.setText((new StringBuilder()).append("(").append(((EvaluationsData) (obj)).getData().getGoodEvaluations()).append(")").toString());
                } else {
                    activity.goodcommentcountTv.setText("(0)");
                }
                if (!StringUtil.isEmpty(Integer.valueOf(((EvaluationsData) (obj)).getData().getBadEvaluations()))) {
                    activity.badcommentcountTv.setText((new StringBuilder()).append("(").append(((EvaluationsData) (obj)).getData().getBadEvaluations()).append(")").toString());
                } else {
                    activity.badcommentcountTv.setText("(0)");
                }
                if (!StringUtil.isEmpty(Integer.valueOf(((EvaluationsData) (obj)).getData().getNormEvaluations()))) {
                    activity.middlecommentcountTv.setText((new StringBuilder()).append("(").append(((EvaluationsData) (obj)).getData().getNormEvaluations()).append(")").toString());
                } else {
                    activity.middlecommentcountTv.setText("(0)");
                }
            }
            // A page with fewer than 10 entries is the last one.
            activity.recyclerViewUtil.setComplete(((EvaluationsData) (obj)).getData().getEs().size() < 10);
        }
    }
}
