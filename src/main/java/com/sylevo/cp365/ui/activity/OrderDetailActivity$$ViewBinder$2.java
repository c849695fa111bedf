/*
 * Passes a click on the order detail screen to the activity's clickLiuCheng method. The activity
 * is captured when the listener is built and used on every later click.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class OrderDetailActivity$$ViewBinder$2 extends DebouncingOnClickListener {
    final OrderDetailActivity$$ViewBinder binder;
    final OrderDetailActivity activity;

    OrderDetailActivity$$ViewBinder$2(OrderDetailActivity$$ViewBinder orderDetailActivity$$ViewBinder, OrderDetailActivity orderDetailActivity) {
        this.binder = orderDetailActivity$$ViewBinder;
        this.activity = orderDetailActivity;
    }

    /**
     * Runs only after DebouncingOnClickListener accepts the click, so a quick double tap cannot
     * call clickLiuCheng twice in a row.
     */
    @Override
    public void doClick(View view) {
        this.activity.clickLiuCheng();
    }
}
