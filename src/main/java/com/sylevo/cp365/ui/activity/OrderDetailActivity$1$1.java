/*
 * Success handler for the confirm-service request sent from the confirmation dialog. On a "0000"
 * code it advances the visit counter and relabels the served count and the confirm button. On any
 * other code it reloads the order detail and then toasts the server message.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

class OrderDetailActivity$1$1 implements Action1 {
    final OrderDetailActivity$1 owner;

    OrderDetailActivity$1$1(OrderDetailActivity$1 outer) {
        this.owner = outer;
    }

    @Override
    public void call(Object data) {
        BaseData baseData = (BaseData) data;
        if ("0000".equals(baseData.getCode())) {
            OrderDetailActivity orderDetailActivity = this.owner.activity;
            orderDetailActivity.serviceIndex++;
            // finishedCount is kept one below serviceIndex: for example, index 2 becomes 3 and
            // finishedCount becomes 2.
            this.owner.activity.finishedCount = this.owner.activity.serviceIndex - 1;
            this.owner.activity.tv_service_number.setText("已服务" + this.owner.activity.finishedCount + "次");
            // serviceTimes is parsed as an int on every success. When the new index equals the
            // total, the button switches to the final door-confirmation label.
            if (Integer.parseInt(this.owner.activity.serviceTimes) == this.owner.activity.serviceIndex) {
                this.owner.activity.orderDetailConfirmBtn.setText("确认已上门");
            } else {
                this.owner.activity.orderDetailConfirmBtn.setText("确认第" + this.owner.activity.serviceIndex + "次服务");
            }
            // Cancelling is hidden once a visit is confirmed.
            this.owner.activity.orderDetailCancleBtn.setVisibility(View.GONE);
            return;
        }
        // Reloading on failure pulls counters and buttons back from the server before the message
        // is shown.
        this.owner.activity.loadOrderDetail();
        this.owner.activity.showToast(baseData.getMessage());
    }
}
