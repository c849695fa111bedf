/*
 * Red packet dialog that forwards its detail and close taps to the callback and closes only when
 * the callback answers true. Both taps share one click handler keyed on the stored views.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Red packet offer: "查看详情" reports 0 and the close icon -1 to the callback; the dialog
 * closes when the callback returns true.
 */
public class VoucherRedPacketDialog extends BaseDialog implements View.OnClickListener {

    private Button detailButton;
    private ImageView closeView;
    private IRespCallBack callback;

    public VoucherRedPacketDialog(Context context, IRespCallBack cb) {
        super(context);
        // Outside touches do not close it, so closing goes through the callback's answer rather
        // than around it.
        this.setCanceledOnTouchOutside(false);
        setLayoutId(R.layout.dialog_voucher_red_packet);
        this.setContentView(getLayoutView());
        callback = cb;
        detailButton = (Button) findViewById(R.id.voucher_redpacket_detail_btn);
        closeView = (ImageView) findViewById(R.id.voucher_redpacket_close_iv);
        detailButton.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Views other than the two stored ones are ignored, and a false answer keeps the dialog
        // showing.
        if (v.equals(this.detailButton)) {
            if (callback.onResponse(0)) {
                this.dismiss();
            }
        } else if (v.equals(this.closeView)) {
            if (callback.onResponse(-1)) {
                this.dismiss();
            }
        }
    }
}
