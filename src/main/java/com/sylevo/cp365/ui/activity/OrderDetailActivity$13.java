/*
 * Error handler for the reward request: after the shared ErrorAction handling, it closes the
 * dialog that OrderDetailActivity$12 closes on success.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class OrderDetailActivity$13 extends ErrorAction {
    final OrderDetailActivity activity;

    OrderDetailActivity$13(OrderDetailActivity outer, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = outer;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        this.activity.closeDialog();
    }
}
