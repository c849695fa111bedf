/*
 * Pull-to-refresh listener: each swipe calls loadOrderDetail, the same reload used after
 * confirming an order and by message 1 of the activity's Handler.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class MGRegistrationOrderActivity$5 implements SwipeRefreshLayout.OnRefreshListener {
    final MGRegistrationOrderActivity activity;

    MGRegistrationOrderActivity$5(final MGRegistrationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        this.activity.loadOrderDetail();
    }
}
