/*
 * Dialog button listener that sends a cancel-order request on every click, using the activity's
 * orderId and userId with the literal "0". OrderDetailActivity$18$1 or a plain ErrorAction handles
 * the result.
 */
package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;

import com.sylevo.cp365.network.ErrorAction;

class OrderDetailActivity$18 implements DialogInterface.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailActivity$18(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.bindObservable(this.activity.mAppClient.cancelOrder(this.activity.orderId, this.activity.userId, "0"), new OrderDetailActivity$18$1(this), new ErrorAction(this.activity));
    }
}
