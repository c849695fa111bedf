/*
 * Pull-to-refresh listener that reloads the first page of inquiries.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MyInquiryFragment$2 implements SwipeRefreshLayout.OnRefreshListener {

    final  MyInquiryFragment fragment;

     MyInquiryFragment$2(MyInquiryFragment inquiryFragment) {
        this.fragment = inquiryFragment;
    }

    @Override
    public void onRefresh() {

        // Clearing appending makes MyInquiryFragment$4 empty the current list before adding page
        // 1, instead of adding to it.
        fragment.appending = false;
        MyInquiryFragment.loadPageOf(fragment, 1);
    }
}
