package com.sylevo.cp365.dialog;

import android.content.Context;
import android.widget.TextView;

/**
 * CustomDialog with a title and a plain text message as its body.
 */
public class CommonDialog extends CustomDialog {

    public CommonDialog(Context context, boolean fullMode, String title, String message) {
        super(context, fullMode, true, title);
        TextView tv_message = new TextView(context);
        tv_message.setText(message);
        addContentView(tv_message);
    }
}
