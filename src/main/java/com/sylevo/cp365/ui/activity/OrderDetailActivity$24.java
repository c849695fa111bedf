/*
 * ErrorAction subclass whose call override skips the base handling and closes no dialog.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class OrderDetailActivity$24 extends ErrorAction {
    final OrderDetailActivity activity;

    OrderDetailActivity$24(OrderDetailActivity outer, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = outer;
    }

    // Errors are ignored silently here.
    @Override
    public void call(Throwable throwable) {
    }
}
