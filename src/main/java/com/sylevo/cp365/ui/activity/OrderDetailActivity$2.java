/*
 * Click listener that opens the reward dialog and hands it OrderDetailActivity$2$1 to validate and
 * submit the entered amount.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

class OrderDetailActivity$2 implements View.OnClickListener {
    final OrderDetailActivity activity;

    OrderDetailActivity$2(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onClick(View v) {
        this.activity.showRewardDialog(new OrderDetailActivity$2$1(this));
    }
}
