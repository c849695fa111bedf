/*
 * Shows a confirm/cancel dialog with three tip lines. The tips are filled with fixed text only
 * when showTips is true; otherwise the layout's own text stays. The buttons report 0 and -1 to the
 * IRespCallBack, and the dialog closes only when the callback returns true.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

public class RegistereDialog extends BaseDialog implements View.OnClickListener {
    private Button okButton, cancelButton;

    private IRespCallBack callback;
    TextView tipOne, tipTwo, tipThree;
    boolean showTips = false;

    public RegistereDialog(Context context, IRespCallBack cb, boolean showTips) {
        super(context);
        this.setCanceledOnTouchOutside(false);
        setLayoutId(R.layout.control_registere_dialog);
        this.setContentView(getLayoutView());
        callback = cb;
        this.showTips = showTips;
        okButton = (Button) findViewById(R.id.control_alarmdialog_ok);
        cancelButton = (Button) findViewById(R.id.control_alarmdialog_cancel);
        tipOne = (TextView) findViewById(R.id.tip_one);
        tipTwo = (TextView) findViewById(R.id.tip_two);
        tipThree = (TextView) findViewById(R.id.tip_three);

        if (this.showTips) {
            tipOne.setText("1.就医助理为您监控病床，一旦发现，系统将会在第一时间以推送和短信的方式通知您。");
            tipTwo.setText("2.请在收到通知后尽快支付，以免病床被其他人抢走。");
            tipThree.setText("3.不同医院、不同科室、不同时间的服务费有所不同。");
        }

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

        // The two separate checks act like an else-if, since a view equals at most one of the
        // buttons.
        if (v.equals(this.okButton)) {
            if (callback.onResponse(0)) {
                this.dismiss();
            }

        }
        if (v.equals(this.cancelButton)) {
            // Returning false from the callback on cancel keeps the dialog open.
            if (callback.onResponse(-1)) {
                this.dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();
    }
}
