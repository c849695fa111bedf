/*
 * Dialog button listener that sends the confirm-service request for the activity's orderId through
 * bindObservable. It pairs the counter-updating handler OrderDetailActivity$1$1 with the reloading
 * error handler OrderDetailActivity$1$2, and it does not check which button was pressed.
 */
package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;

class OrderDetailActivity$1 implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailActivity$1(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.bindObservable(this.activity.mAppClient.confirmService(this.activity.orderId), new OrderDetailActivity$1$1(this), new OrderDetailActivity$1$2(this, this.activity));
    }
}
