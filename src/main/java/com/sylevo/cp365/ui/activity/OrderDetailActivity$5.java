/*
 * ErrorAction subclass whose call only delegates to the base handling; it keeps the activity
 * reference without using it.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class OrderDetailActivity$5 extends ErrorAction {
    final OrderDetailActivity activity;

    OrderDetailActivity$5(OrderDetailActivity outer, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = outer;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
    }
}
