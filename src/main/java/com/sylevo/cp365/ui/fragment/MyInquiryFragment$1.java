/*
 * Handles a tap on a list row by showing a dialog and requesting doctor information for the tapped
 * entry.
 */
package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.adapter.MyAskRecyclerViewAdapter;
import com.sylevo.cp365.network.ErrorAction;

 class MyInquiryFragment$1 implements MyAskRecyclerViewAdapter.ItemClickListener {
    final  MyInquiryFragment fragment;

     MyInquiryFragment$1(MyInquiryFragment inquiryFragment) {
        this.fragment = inquiryFragment;
    }

    @Override
    public void onItemClick(int position) {
        fragment.showDialog("请稍等。。。");
        // The doctor id comes from inquiries at the clicked position; the reply goes to
        // MyInquiryFragment$1$1 and errors go to ErrorAction.
        fragment.bindObservable(fragment.appClient.getDoctorInfo(fragment.userId, "" + fragment.inquiries.get(position).getDoctorUserId()),
                new MyInquiryFragment$1$1(this), new ErrorAction(fragment.getActivity()));
    }
}
