/*
 * Pull-to-refresh listener that keeps the spinner visible and asks the activity to load the cart
 * again.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class ShoppingCartActivity$2 implements SwipeRefreshLayout.OnRefreshListener {
    ShoppingCartActivity$2(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The spinner is left on here; ShoppingCartActivity$3 is the shown callback that sets
        // refreshing back to false.
        activity.mSwipeRefreshLayout.setRefreshing(true);
        activity.loadData();
    }

    final ShoppingCartActivity activity;
}
