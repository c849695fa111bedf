/*
 * Hands a debounced click to the activity's clickShare method. It keeps the binder and the
 * activity that were given to its constructor, but the click only uses the activity.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailActivity$$ViewBinder$7 extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    OrderDetailActivity$$ViewBinder$7(OrderDetailActivity$$ViewBinder orderDetailActivity$$ViewBinder, OrderDetailActivity orderDetailActivity) {
        this.binder = orderDetailActivity$$ViewBinder;
        this.activity = orderDetailActivity;
    }

    /**
     * This is called from the base onClick only when the click passes the debounce check; rapid
     * extra taps are dropped before they get here.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickShare();
    }
}
