/*
 * Routes a click on the order detail screen to the activity's clickServicedail method. It uses the
 * activity that was captured when the listener was built.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailActivity$$ViewBinder$8 extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    OrderDetailActivity$$ViewBinder$8(OrderDetailActivity$$ViewBinder orderDetailActivity$$ViewBinder, OrderDetailActivity orderDetailActivity) {
        this.binder = orderDetailActivity$$ViewBinder;
        this.activity = orderDetailActivity;
    }

    /**
     * The base class reaches this only for a click its debounce check accepts, which keeps
     * clickServicedail from firing twice on a fast double tap.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickServicedail();
    }
}
