/*
 * Error handler that runs the shared ErrorAction handling and then closes the activity's progress
 * dialog, as OrderDetailActivity$13 does.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class OrderDetailActivity$26 extends ErrorAction {
    final OrderDetailActivity activity;

    OrderDetailActivity$26(OrderDetailActivity outer, BaseActivity baseActivity) {
        super(baseActivity);
        this.activity = outer;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        this.activity.closeDialog();
    }
}
