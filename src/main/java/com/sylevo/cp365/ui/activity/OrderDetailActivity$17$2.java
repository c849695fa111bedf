/*
 * Success handler for the cancel-order request from OrderDetailActivity$17. A "0000" code finishes
 * the screen and shows a cancelled toast; any other code shows the server message.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.Cancel;

import rx.functions.Action1;

class OrderDetailActivity$17$2 implements Action1 {
    final OrderDetailActivity$17 owner;

    OrderDetailActivity$17$2(OrderDetailActivity$17 outer) {
        this.owner = outer;
    }

    @Override
    public void call(Object data) {
        Cancel cancelOrderData = (Cancel) data;
        if (cancelOrderData.getCode().equals("0000")) {
            // finish() comes first, and the toast is still requested on the finishing activity.
            this.owner.activity.finish();
            this.owner.activity.showToast("该预约已取消");
            return;
        }
        this.owner.activity.showToast(cancelOrderData.getMessage());
    }
}
