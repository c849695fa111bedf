/*
 * Receives one page of inquiries, rebuilds or extends the shared list with date headers, and
 * updates the adapter and the load-more state.
 */
package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.adapter.MyAskRecyclerViewAdapter;
import com.sylevo.cp365.caibodata.MyAskData;

import rx.functions.Action1;

class MyInquiryFragment$4 implements Action1<MyAskData> {

    final  MyInquiryFragment fragment;

     MyInquiryFragment$4(MyInquiryFragment inquiryFragment) {
        this.fragment = inquiryFragment;
    }

    @Override
    public void call(MyAskData myAskData) {
        // The spinner stops for any reply, even one whose code is not "0000", and in that case the
        // list stays unchanged.
        fragment.swiperefreshlayout.setRefreshing(false);
        if (myAskData.getCode().equals("0000")) {
            if (!fragment.appending) {//new load
                fragment.inquiries.clear();
            }
            // Resetting the last time makes the first entry of every page start with its own
            // header.
            fragment.lastCreateTime = "";
            MyInquiryFragment.groupByCreateTime(fragment, myAskData);
            ((MyAskRecyclerViewAdapter) fragment.adapter).setData(fragment.inquiries);
            // Fewer than 10 entries marks loading complete: 7 entries give setComplete(true), and
            // 10 give false.
            fragment.recyclerViewUtil.setComplete(myAskData.getList().size() < 10);
        }
    }
}
