/*
 * Success handler for the nurse service record list. It derives finishedCount and serviceIndex
 * from the list size, toggles the cancel button, then relabels the served count and the confirm
 * button.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.caibodata.NurseServiceRecordData;

import rx.functions.Action1;

class OrderDetailActivity$4 implements Action1 {
    final OrderDetailActivity activity;

    OrderDetailActivity$4(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void call(Object data) {
        NurseServiceRecordData serviceRecordData = (NurseServiceRecordData) data;
        if ("0000".equals(serviceRecordData.getCode())) {
            // For example, three records give finishedCount 3 and serviceIndex 4.
            this.activity.finishedCount = serviceRecordData.getList().size();
            this.activity.serviceIndex = this.activity.finishedCount + 1;
            // Cancel stays visible only when no visits are finished and the status is "0" or "1".
            if (this.activity.finishedCount == 0 && (this.activity.orderStatus.equals("0") || this.activity.orderStatus.equals("1"))) {
                this.activity.orderDetailCancleBtn.setVisibility(View.VISIBLE);
            } else {
                this.activity.orderDetailCancleBtn.setVisibility(View.GONE);
            }
        }
        // The labels below are set even on a non-"0000" code, using the counters already held.
        this.activity.tv_service_number.setText("已服务" + this.activity.finishedCount + "次");
        // With serviceTimes 4, either serviceIndex 4 or finishedCount 4 gives the
        // door-confirmation label.
        if (Integer.parseInt(this.activity.serviceTimes) == this.activity.serviceIndex || Integer.parseInt(this.activity.serviceTimes) == this.activity.finishedCount) {
            this.activity.orderDetailConfirmBtn.setText("确认已上门");
        } else {
            this.activity.orderDetailConfirmBtn.setText("确认第" + this.activity.serviceIndex + "次服务");
        }
    }
}
