/*
 * Dialog with an amount field and confirm and cancel buttons that hands each tap to the callback
 * and lets its boolean answer decide whether to close. One click handler serves both buttons and
 * tells them apart by the stored fields.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;

/**
 * Asks for the reward amount: confirm reports 0 and cancel -1 to the callback, which reads
 * editText; the dialog closes when the callback returns true.
 */
public class RewardConfirmDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Public, and never read by the dialog itself, so any check of the amount is left to the
     * callback's side.
     */
    public EditText editText;
    private Button okButton, cancelButton;
    private IRespCallBack callback;

    public RewardConfirmDialog(Context context, IRespCallBack cb) {
        super(context);
        setLayoutId(R.layout.dialog_reward_confirm);
        this.setContentView(getLayoutView());
        callback = cb;
        editText = (EditText) findViewById(R.id.reward_confirm_et_money);
        okButton = (Button) findViewById(R.id.reward_confirm_ok);
        cancelButton = (Button) findViewById(R.id.reward_confirm_cancel);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A false answer leaves the dialog open with its text kept.
        if (v.equals(this.okButton)) {
            if (callback.onResponse(0)) {
                this.dismiss();
            }
        } else if (v.equals(this.cancelButton)) {
            if (callback.onResponse(-1)) {
                this.dismiss();
            }
        }
    }
}
