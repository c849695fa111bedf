/*
 * Success handler for the share voucher request: only a "0000" code with a non-empty data id
 * replaces shareCode. Any other response leaves the previous value in place.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.ShareVoucherData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class OrderDetailActivity$23 implements Action1 {
    final OrderDetailActivity activity;

    OrderDetailActivity$23(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void call(Object data) {
        ShareVoucherData shareVoucherData = (ShareVoucherData) data;
        if (shareVoucherData.getCode().equals("0000") && !StringUtil.isEmpty(shareVoucherData.getData().getId())) {
            this.activity.shareCode = shareVoucherData.getData().getId();
        }
    }
}
