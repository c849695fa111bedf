/*
 * Click listener that starts ChargeActivity from the order detail screen with a plain Intent and
 * no extras.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.view.View;

class OrderDetailActivity$14 implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailActivity$14(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View view) {
        this.activity.startActivity(new Intent(this.activity, ChargeActivity.class));
    }
}
