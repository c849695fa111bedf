/*
 * Success handler for the create-voucher request. It closes the progress dialog, then, on a "0000"
 * code with voucher_flag "1", shows the red packet dialog with the value "10" and the voucher end
 * date.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class OrderDetailActivity$25 implements Action1 {
    final OrderDetailActivity activity;

    OrderDetailActivity$25(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void call(Object data) {
        CreateVoucherData createVoucherData = (CreateVoucherData) data;
        this.activity.closeDialog();
        // Any code other than "0000" is dropped without a message.
        if (createVoucherData.getCode().equals("0000")) {
            if (createVoucherData.getVoucher_flag().equals("1")) {
                this.activity.showRedPacketDialog("10", createVoucherData.getVoucher_end_date());
            }
            if (!StringUtil.isEmpty(createVoucherData.getData()) && createVoucherData.getData().size() > 0) {
            }
        }
    }
}
