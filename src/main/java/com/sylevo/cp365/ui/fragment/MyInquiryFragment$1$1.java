package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.DoctorHomePageData;
import com.sylevo.cp365.caibodata.Nurse;
import com.sylevo.cp365.ui.activity.BaseActivity;
import com.sylevo.cp365.util.CaiboSetting;

import io.rong.app.DemoContext;
import io.rong.imkit.RongIM;

import rx.functions.Action1;

/**
 * Success handler of getDoctorInfo for a tapped inquiry: stores the doctor (read by the chat and
 * RewardActivity) and opens the private chat with them, as MyOrderListActivity does. The tapped
 * position is not passed in, so the doctor's id comes from the reply.
 */
class MyInquiryFragment$1$1 implements Action1<DoctorHomePageData> {

    final MyInquiryFragment$1 outer;

    MyInquiryFragment$1$1(MyInquiryFragment$1 listener) {
        this.outer = listener;
    }

    @Override
    public void call(DoctorHomePageData doctorHomePageData) {
        MyInquiryFragment fragment = outer.fragment;
        fragment.closeDialog();
        if (doctorHomePageData.getCode().equals("0000")) {
            Nurse nurseData = doctorHomePageData.getData();
            CaiboSetting.saveNurse(fragment.getActivity(), nurseData);
            if (RongIM.getInstance() != null && DemoContext.getInstance() != null
                    && RongIM.getInstance().getRongIMClient() != null) {
                RongIM.getInstance().startPrivateChat(fragment.getActivity(), nurseData.getUserId(), nurseData.getUserRealName());
            } else {
                ((BaseActivity) fragment.getActivity()).reconnect(nurseData.getUserId(), nurseData.getUserRealName());
            }
        }
    }
}
