/*
 * Forwards a click on the order detail screen to the activity's clickCancleOrder method. It works
 * through the activity reference that is stored when the listener is built.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailActivity$$ViewBinder$6 extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    OrderDetailActivity$$ViewBinder$6(OrderDetailActivity$$ViewBinder orderDetailActivity$$ViewBinder, OrderDetailActivity orderDetailActivity) {
        this.binder = orderDetailActivity$$ViewBinder;
        this.activity = orderDetailActivity;
    }

    /**
     * Runs only after the base class accepts the click, so repeated taps close together do not
     * call clickCancleOrder again.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickCancleOrder();
    }
}
