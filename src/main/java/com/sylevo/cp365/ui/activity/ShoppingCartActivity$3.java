/*
 * Load callback that stops the refresh spinner on every result and, on success, redraws the list
 * and the cart totals.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;

class ShoppingCartActivity$3 implements IGetDataCallback {
    ShoppingCartActivity$3(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onResult(com.sylevo.cp365.viewModel.EGetdataResult result) {
        activity.mSwipeRefreshLayout.setRefreshing(false);
        if (result == EGetdataResult.RS_NOERROR) {
            // finish() does not stop this method, so the adapter and cart views are still
            // refreshed for an empty cart before the activity closes.
            if (activity.cartModel.getItems().size() == 0) {
                activity.finish();
            }
            activity.adapter.notifyDataSetChanged();
            activity.refreshCartViews();
        }
    }

    final ShoppingCartActivity activity;
}
