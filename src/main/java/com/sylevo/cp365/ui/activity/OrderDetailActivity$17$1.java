/*
 * Success handler for the confirm-door request that OrderDetailActivity$17 sends when its type is
 * 1. On a "0000" code it opens EvaluationActivity; otherwise it toasts the server message.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;

import com.sylevo.cp365.caibodata.Door;

import rx.functions.Action1;

class OrderDetailActivity$17$1 implements Action1 {
    final OrderDetailActivity$17 owner;

    OrderDetailActivity$17$1(OrderDetailActivity$17 outer) {
        this.owner = outer;
    }

    @Override
    public void call(Object data) {
        Door door = (Door) data;
        if (door.getCode().equals("0000")) {
            Intent intent = new Intent(this.owner.activity, EvaluationActivity.class);
            // Patient, order and doctor profile fields are copied from the activity into one
            // Bundle, which is passed as the single "friendInfo" extra rather than as separate
            // extras.
            Bundle bd = new Bundle();
            bd.putString("userId", this.owner.activity.patientId);
            bd.putString("orderId", this.owner.activity.orderId);
            bd.putString("headUrl", this.owner.activity.headUrl);
            bd.putString("userName", this.owner.activity.userName);
            bd.putString("hospitalName", this.owner.activity.hospitalName);
            bd.putString("title", this.owner.activity.doctorTitle);
            bd.putString("departmentName", this.owner.activity.departmentName);
            // type and coupons_bl are fixed strings here, while every other value is read from
            // activity fields at the moment of the response.
            bd.putString("type", "1");
            bd.putString("roleType", this.owner.activity.roleType);
            bd.putString("experience", this.owner.activity.experience);
            bd.putString("nativePlace", this.owner.activity.nativePlace);
            bd.putString("coupons_bl", "true");
            intent.putExtra("friendInfo", bd);
            this.owner.activity.startActivity(intent);
            // Returning here skips the error toast below.
            return;
        }
        this.owner.activity.showToast(door.getMessage());
    }
}
