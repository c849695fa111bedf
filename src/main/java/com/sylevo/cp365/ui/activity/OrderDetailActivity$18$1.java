/*
 * Success handler for the cancel-order request from OrderDetailActivity$18. A "0000" code finishes
 * the screen and toasts that the booking is cancelled; any other code toasts the server message.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.Cancel;

import rx.functions.Action1;

class OrderDetailActivity$18$1 implements Action1 {
    final OrderDetailActivity$18 owner;

    OrderDetailActivity$18$1(OrderDetailActivity$18 outer) {
        this.owner = outer;
    }

    @Override
    public void call(Object data) {
        Cancel cancelOrderData = (Cancel) data;
        if (cancelOrderData.getCode().equals("0000")) {
            this.owner.activity.finish();
            this.owner.activity.showToast("该预约已取消");
            return;
        }
        this.owner.activity.showToast(cancelOrderData.getMessage());
    }
}
