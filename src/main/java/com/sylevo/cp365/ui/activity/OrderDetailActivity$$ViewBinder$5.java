/*
 * Sends a debounced click to the activity's clickGotoPay method. The listener holds the activity
 * it was built with, so it must not be reused for another activity instance.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailActivity$$ViewBinder$5 extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    OrderDetailActivity$$ViewBinder$5(OrderDetailActivity$$ViewBinder orderDetailActivity$$ViewBinder, OrderDetailActivity orderDetailActivity) {
        this.binder = orderDetailActivity$$ViewBinder;
        this.activity = orderDetailActivity;
    }

    /**
     * DebouncingOnClickListener calls this only after its check allows the click, which stops a
     * quick double tap from starting payment twice.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickGotoPay();
    }
}
