/*
 * Shows the received voucher's price followed by 元 in a one-button dialog. The button only
 * dismisses it, and all setup happens in the constructor.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Tells the user a voucher of the given price was received; the button closes it.
 */
public class FirstOrderGetCouponsDialog extends BaseDialog {

    public FirstOrderGetCouponsDialog(Context context, String voucherPrice) {
        super(context);
        setLayoutId(R.layout.dialog_first_order_get_coupons);
        // Set before the lookups below, which would otherwise return null.
        this.setContentView(getLayoutView());
        TextView priceView = (TextView) findViewById(R.id.first_order_coupons_price_tv);
        Button okButton = (Button) findViewById(R.id.first_order_coupons_ok_btn);
        // Plain concatenation: "30" shows as 30元, and a null price shows as null元.
        priceView.setText(voucherPrice + "元");
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
