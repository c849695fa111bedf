/*
 * Shows a single-button dialog with a money amount and an info text fixed at construction. A tap
 * on the button reports 0 to the IRespCallBack, and the dialog closes only when the callback
 * returns true.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class RegisterRedPacketDialog extends BaseDialog implements View.OnClickListener {

    TextView moneyView, infoView;
    Button getButton;
    String money = "", info = "";
    private IRespCallBack callback;

    public RegisterRedPacketDialog(Context context, IRespCallBack cb, String m, String i) {
        super(context);
        // Outside taps do not close the dialog, which leaves the button as the way to close it.
        this.setCanceledOnTouchOutside(false);
        setLayoutId(R.layout.red_packet_register_layout);
        this.setContentView(getLayoutView());
        callback = cb;
        money = m;
        info = i;

        moneyView = (TextView) findViewById(R.id.redpacket_register_money_tv);
        infoView = (TextView) findViewById(R.id.redpacket_register_info_tv);
        getButton = (Button) findViewById(R.id.redpacket_register_get_btn);

        // The texts are set once here, so changing money or info later does not update the views.
        moneyView.setText(money);
        infoView.setText(info);
        getButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        if (v.equals(this.getButton)) {
            if (callback.onResponse(0)) {
                this.dismiss();
            }

        }
    }


    @Override
    public void show() {
        super.show();
    }
}
