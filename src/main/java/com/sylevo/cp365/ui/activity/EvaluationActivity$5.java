/*
 * Handles the submit response. It first closes the progress dialog that submit() showed, ignores a
 * null result, and for any code other than "0000" shows the server message. On success, state
 * picks the next screen: with voucherFlag "1" a VoucherRedPacketDialog takes over; otherwise a
 * rating above 3 with type "0" opens RewardActivity with friendInfo; otherwise the activity simply
 * finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.caibodata.EvaluationData;
import com.sylevo.cp365.dialog.VoucherRedPacketDialog;

import rx.functions.Action1;

class EvaluationActivity$5
    implements Action1<EvaluationData>
{

    final EvaluationActivity activity;

    @Override
    public void call(final EvaluationData evaluationData)
    {
        activity.closeDialog();
        if (evaluationData == null) {
            return;
        }
        if (evaluationData.getCode().equals("0000")) {
            if (activity.voucherFlag.equals("1")) {
                final String voucher_end_date =
                    evaluationData.getVoucher_end_date();
                final VoucherRedPacketDialog votuher =
                    new VoucherRedPacketDialog(activity, new EvaluationActivity$5$1(this, voucher_end_date));

                votuher.show();
                // Returning here leaves the activity open behind the dialog;
                // EvaluationActivity$5$1 finishes it once the dialog responds.
                return;
            }
            if (rating > 3 && "0".equals(activity.friendInfo.getString("type"))) {
                Intent intent = new Intent(activity, RewardActivity.class);
                intent.putExtra("friendInfo", activity.friendInfo);
                activity.startActivity(intent);
                activity.finish();
                return;
            }
            activity.evaluationNurseGetMoneyLl.setVisibility(View.GONE);
            activity.finish();

            return;
        }
        activity.showToast(evaluationData.getMessage());
    }

    EvaluationActivity$5(EvaluationActivity evaluationactivity, int q)
    {
        this.activity = evaluationactivity;
        this.rating = q;
    }

    /**
     * The whole-star grade that submit() computed and sent, e.g. 4 for a 4.5-star rating.
     */
    final int rating;
}
