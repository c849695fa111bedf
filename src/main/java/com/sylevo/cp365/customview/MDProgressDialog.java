/*
 * A dialog whose text can be changed at any time through setMessage, before or after it is shown.
 */
package com.sylevo.cp365.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * Progress dialog with a spinner and one line of text (BaseActivity.showDialog).
 */
public class MDProgressDialog extends Dialog {
    private TextView messageView;

    public MDProgressDialog(Context context) {
        super(context, R.style.noTitleDialog);
        setContentView(R.layout.dialog_md_progress);
        messageView = (TextView) findViewById(R.id.mdprogressdialog_message);
    }

    /**
     * Changes only the text of the view found in the constructor; a null or empty message leaves
     * the line blank.
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
