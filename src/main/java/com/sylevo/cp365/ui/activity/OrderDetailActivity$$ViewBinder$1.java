/*
 * Passes a click on the order detail screen to the activity's clickHotLine method. The listener
 * keeps the activity it was built with and does nothing else with the click.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailActivity$$ViewBinder$1 extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    OrderDetailActivity$$ViewBinder$1(OrderDetailActivity$$ViewBinder orderDetailActivity$$ViewBinder, OrderDetailActivity orderDetailActivity) {
        this.binder = orderDetailActivity$$ViewBinder;
        this.activity = orderDetailActivity;
    }

    /**
     * The base class runs this from onClick only when the click gets past its debounce check, so
     * quick repeat taps do not call clickHotLine twice.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickHotLine();
    }
}
