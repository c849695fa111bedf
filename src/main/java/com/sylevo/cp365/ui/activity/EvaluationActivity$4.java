/*
 * Times the voucher banner. Message 1 shows evaluation_coupons_ll and queues message 2 for 3000 ms
 * later; message 2 hides the banner and finishes the activity. Other message codes are ignored.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class EvaluationActivity$4 extends Handler
{

    final EvaluationActivity activity;

    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
            case 1:
            {
                Message message1 = Message.obtain();
                message1.what = 2;
                // couponHandler is this same handler instance, so the delayed message comes back
                // to case 2 below.
                activity.couponHandler.sendMessageDelayed(message1, 3000L);
                activity.evaluation_coupons_ll.setVisibility(View.VISIBLE);
                break;
            }
            case 2:
                activity.evaluation_coupons_ll.setVisibility(View.GONE);
                activity.finish();
                break;
            default:
                break;
        }
    }

    EvaluationActivity$4(EvaluationActivity evaluationactivity)
    {
        activity = evaluationactivity;
    }
}
