/*
 * Dialog click listener that sends one of two order requests for orderId and userId: requestType 1
 * confirms the order, and any other value cancels it with a fixed "0" argument. The clicked button
 * index n is not examined. Success replies go to MGRegistrationOrderActivity$4$1 or $4$2, and
 * failures go to ErrorAction.
 */
package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;

import com.sylevo.cp365.network.ErrorAction;

class MGRegistrationOrderActivity$4 implements DialogInterface.OnClickListener {
    final MGRegistrationOrderActivity activity;
    final int requestType;

    MGRegistrationOrderActivity$4(final MGRegistrationOrderActivity activity, final int requestType) {
        super();
        this.activity = activity;
        this.requestType = requestType;
    }

    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
        if (this.requestType == 1) {
            this.activity.bindObservable(this.activity.mAppClient.confirmOrder(this.activity.orderId, this.activity.userId), new MGRegistrationOrderActivity$4$1(this), new ErrorAction(this.activity));
        }
        else {
            this.activity.bindObservable(this.activity.mAppClient.cancelOrder(this.activity.orderId, this.activity.userId, "0"), new MGRegistrationOrderActivity$4$2(this), new ErrorAction(this.activity));
        }
    }
}
