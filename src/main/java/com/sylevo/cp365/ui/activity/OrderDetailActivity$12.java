/*
 * Success handler for a reward submission: it closes the progress dialog, then branches on the
 * response code.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

class OrderDetailActivity$12 implements Action1 {
    final OrderDetailActivity activity;
    final String reward;

    OrderDetailActivity$12(OrderDetailActivity outer, String reward) {
        this.activity = outer;
        this.reward = reward;
    }

    @Override
    public void call(Object data) {
        BaseData rewardDoctorData = (BaseData) data;
        // The dialog is closed before the null check, so it is dismissed even when no data
        // arrives.
        this.activity.closeDialog();
        if (rewardDoctorData != null) {
            // On "0000" the reward amount goes back to the caller through setResult, with
            // OrderDetailActivity.requestCode as the result code, and then the screen finishes.
            if (rewardDoctorData.getCode().equals("0000")) {
                this.activity.showToast("打赏成功");
                Intent intent = new Intent();
                intent.putExtra("reward", this.reward);
                this.activity.setResult(OrderDetailActivity.requestCode, intent);
                this.activity.finish();
            } else if (rewardDoctorData.getCode().equals("0805")) {
                this.activity.showRechargeDialog();
            } else {
                this.activity.showToast(rewardDoctorData.getMessage());
            }
        }
    }
}
