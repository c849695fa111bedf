/*
 * Error handler for the confirm-service request: it runs the shared ErrorAction handling first,
 * then reloads the order detail so the screen matches server state.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class OrderDetailActivity$1$2 extends ErrorAction {
    final OrderDetailActivity$1 owner;

    OrderDetailActivity$1$2(OrderDetailActivity$1 outer, BaseActivity baseActivity) {
        super(baseActivity);
        this.owner = outer;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        this.owner.activity.loadOrderDetail();
    }
}
