/*
 * Handles the reply to the confirm-order request sent from the dialog listener
 * MGRegistrationOrderActivity$4. On code "0000" it reloads the order detail, hides the complaint
 * button and opens EvaluationActivity with a "friendInfo" bundle; any other code shows the server
 * message as a toast.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.sylevo.cp365.caibodata.Door;

import rx.functions.Action1;

class MGRegistrationOrderActivity$4$1 implements Action1 {
    final MGRegistrationOrderActivity$4 parent;

    MGRegistrationOrderActivity$4$1(final MGRegistrationOrderActivity$4 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void call(final Object o) {
        final Door door = (Door)o;
        if (door.getCode().equals("0000")) {
            this.parent.activity.loadOrderDetail();
            this.parent.activity.orderDetailComplainBtn.setVisibility(View.GONE);
            final Intent intent = new Intent(this.parent.activity, EvaluationActivity.class);
            final Bundle extras = new Bundle();
            // The bundle values come from fields stored by earlier detail loads (patientUserId,
            // headUrl, userName, hospital and others), so they hold the values from the last load
            // that completed before this point.
            extras.putString("userId", this.parent.activity.patientUserId);
            extras.putString("orderId", this.parent.activity.orderId);
            extras.putString("headUrl", this.parent.activity.headUrl);
            extras.putString("userName", this.parent.activity.userName);
            extras.putString("hospitalName", this.parent.activity.hospitalName);
            extras.putString("title", this.parent.activity.doctorTitle);
            extras.putString("departmentName", this.parent.activity.departmentName);
            extras.putString("type", "1");
            extras.putString("roleType", this.parent.activity.roleType);
            extras.putString("serverUserIntroduction", this.parent.activity.serverUserIntroduction);
            intent.putExtra("friendInfo", extras);
            this.parent.activity.startActivity(intent);
        }
        else {
            this.parent.activity.showToast(door.getMessage());
        }
    }
}
