/*
 * Sends a debounced click to the activity's goToServiceRecord method. It holds the activity that
 * was passed to its constructor when the binder made it.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailActivity$$ViewBinder$3 extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    OrderDetailActivity$$ViewBinder$3(OrderDetailActivity$$ViewBinder orderDetailActivity$$ViewBinder, OrderDetailActivity orderDetailActivity) {
        this.binder = orderDetailActivity$$ViewBinder;
        this.activity = orderDetailActivity;
    }

    /**
     * The base onClick runs its debounce check first, so this method only runs for taps that the
     * check accepts.
     */
    @Override
    public void doClick(View view) {
        this.activity.goToServiceRecord();
    }
}
