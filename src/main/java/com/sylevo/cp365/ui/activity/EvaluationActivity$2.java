/*
 * Handles the tag-list response requested in EvaluationActivity.onCreate. On code "0000" it
 * replaces evaluationContents with the server tags, installs a new adapter on the flow layout,
 * records the voucher flag and needed price, and shows or hides the reward panel; any other code
 * shows the server message as a toast. For role "002", when coupons_bl is "true" and a voucher
 * price is present, it also stores that price and opens the red-packet dialog. The tag click
 * listener is attached last, after the adapter, so toggled indices refer to the new list.
 */
package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sylevo.cp365.caibodata.EvaluationContentData;

import rx.functions.Action1;

class EvaluationActivity$2
    implements Action1<EvaluationContentData>
{

    final EvaluationActivity activity;

    @Override
    public void call(EvaluationContentData evaluationcontentdata)
    {
        if (evaluationcontentdata.getCode().equals("0000"))
        {
            activity.evaluationContents.clear();
            activity.evaluationContents = evaluationcontentdata.getData().getEvaluation_content();
            activity.mFlowlayout.setAdapter(activity.tagAdapter = new EvaluationActivity$2$1(this, activity.evaluationContents));
            activity.voucherFlag = evaluationcontentdata.getData().getVoucher_flag();
            activity.needVoucherPrice = evaluationcontentdata.getData().getNeed_voucher_price();
            // Only the exact string "1" shows the panel; every other value hides it.
            if (activity.voucherFlag.equals("1"))
                activity.evaluationNurseGetMoneyLl.setVisibility(View.VISIBLE);
            else
                activity.evaluationNurseGetMoneyLl.setVisibility(View.GONE);
            if (activity.roleType.equals("002"))
                if (!TextUtils.isEmpty(activity.friendInfo.getString("coupons_bl")) && "true".equals(activity.friendInfo.getString("coupons_bl")) && !TextUtils.isEmpty(evaluationcontentdata.getData().getVoucher_price()))
                {
                    activity.voucherPrice = evaluationcontentdata.getData().getVoucher_price();
                    activity.showRedPacketDialog(activity.voucherPrice, evaluationcontentdata.getData().getVoucher_end_date());
                }
            activity.mFlowlayout.setOnTagClickListener(new EvaluationActivity$2$2(this));
        } else
        {
            activity.showToast(evaluationcontentdata.getMessage());
        }
    }

    EvaluationActivity$2(EvaluationActivity evaluationactivity)
    {
        this.activity = evaluationactivity;
    }
}
