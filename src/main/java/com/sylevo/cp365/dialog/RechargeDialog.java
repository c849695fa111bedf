package com.sylevo.cp365.dialog;

import android.content.Context;

/**
 * Only declared as a field in ChargeActivity; nothing creates or shows it.
 */
public class RechargeDialog extends BaseDialog {

    public RechargeDialog(Context context) {
        super(context);
    }
}
