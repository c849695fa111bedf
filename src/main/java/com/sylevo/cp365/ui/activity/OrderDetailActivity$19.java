/*
 * Pull-to-refresh listener: each swipe reloads the whole order detail through the activity's
 * loadOrderDetail.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class OrderDetailActivity$19 implements SwipeRefreshLayout.OnRefreshListener {
    final OrderDetailActivity activity;

    OrderDetailActivity$19(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onRefresh() {
        this.activity.loadOrderDetail();
    }
}
