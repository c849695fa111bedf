/*
 * Routes a click on the order detail screen to the activity's clickConfirmBtn method. It stores
 * both the binder and the activity, but the click only uses the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailActivity$$ViewBinder$4 extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    OrderDetailActivity$$ViewBinder$4(OrderDetailActivity$$ViewBinder orderDetailActivity$$ViewBinder, OrderDetailActivity orderDetailActivity) {
        this.binder = orderDetailActivity$$ViewBinder;
        this.activity = orderDetailActivity;
    }

    /**
     * Runs only when the base class lets the click through its debounce check, which keeps a rapid
     * second tap from confirming again.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickConfirmBtn();
    }
}
