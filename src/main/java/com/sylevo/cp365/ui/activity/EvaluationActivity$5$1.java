/*
 * Reacts to the VoucherRedPacketDialog result after a successful submit. A response of 0 opens
 * RedPacketDetailActivity with the activity's needVoucherPrice and the end date captured at
 * construction; every response then finishes the evaluation screen and returns true.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.callback.IRespCallBack;

class EvaluationActivity$5$1
    implements IRespCallBack
{

    final EvaluationActivity$5 parent;

    EvaluationActivity$5$1(EvaluationActivity$5 activity, String s)
    {
        parent = activity;
        voucherEndDate = s;
    }

    @Override
    public final boolean onResponse(int i)
    {
        if (i == 0)
        {
            Intent intent = RedPacketDetailActivity.createIntent(parent.activity, parent.activity.needVoucherPrice, voucherEndDate);
            parent.activity.startActivity(intent);
        }
        parent.activity.finish();
        return true;
    }

    final String voucherEndDate;
}
