/*
 * Dialog button listener whose action depends on the type captured at construction: 1 confirms the
 * door visit, and any other value cancels the order. Both requests use orderId and userId from the
 * activity and a plain ErrorAction for failures.
 */
package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;

import com.sylevo.cp365.network.ErrorAction;

class OrderDetailActivity$17 implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;
    final int type;

    OrderDetailActivity$17(OrderDetailActivity outer, int type) {
        this.activity = outer;
        this.type = type;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (this.type == 1) {
            this.activity.bindObservable(this.activity.mAppClient.confirmDoor(this.activity.orderId, this.activity.userId), new OrderDetailActivity$17$1(this), new ErrorAction(this.activity));
        } else {
            // The third cancelOrder argument is the literal "0" on this path.
            this.activity.bindObservable(this.activity.mAppClient.cancelOrder(this.activity.orderId, this.activity.userId, "0"), new OrderDetailActivity$17$2(this), new ErrorAction(this.activity));
        }
    }
}
