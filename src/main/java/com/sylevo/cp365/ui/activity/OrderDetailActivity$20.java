/*
 * Share dialog callback: action id -1 resets the share views and dismisses shareDialog. It returns
 * false for every id, unlike the reward dialog callback.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.callback.IRespCallBack;

class OrderDetailActivity$20 implements IRespCallBack {
    final OrderDetailActivity activity;

    OrderDetailActivity$20(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public final boolean onResponse(int acctionId) {
        if (acctionId == -1) {
            this.activity.resetShareViews();
            this.activity.shareDialog.dismiss();
        }
        return false;
    }
}
