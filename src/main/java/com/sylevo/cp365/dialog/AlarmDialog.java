/*
 * Builds a confirm dialog from a fixed layout. The constructor looks up the views, stores the
 * title and message, and picks one or two buttons by mode; the setters and show() fill in the text
 * only when the dialog is shown. Button clicks go to the IRespCallBack, and its boolean answer
 * decides whether the dialog closes. Call setPositiveText and setNegativeText before show(),
 * because their values are read only there.
 */
package com.sylevo.cp365.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.util.StringUtil;

public class AlarmDialog extends BaseDialog implements View.OnClickListener {
    private Button okButton, cancelButton;
    public TextView messageView, smallMessageView;
    public TextView titleView;
    private TextView buttonDivider;
    private View titleLine;
    public LinearLayout buttonLayout, contentLayout;
    private LinearLayout titleLayout;
    private ScrollView scrollView;
    private String message, title, positiveText, negativeText, smallMessage;

    private IRespCallBack callback;

    /**
     * 1 keeps both buttons; any other value leaves only the confirm button.
     */
    private int mode = 1;

    private boolean showFlag = false;

    public AlarmDialog(Context context, int m, IRespCallBack cb, String t, String mes) {
        super(context);
        // Taps outside the dialog do not close it.
        this.setCanceledOnTouchOutside(false);
        setLayoutId(R.layout.control_alarmdialog);
        this.setContentView(getLayoutView());
        callback = cb;
        title = t;
        message = mes;
        mode = m;
        titleLine = (View) findViewById(R.id.title_line);
        titleLayout = (LinearLayout) findViewById(R.id.title_ll);
        okButton = (Button) findViewById(R.id.control_alarmdialog_ok);
        cancelButton = (Button) findViewById(R.id.control_alarmdialog_cancel);
        buttonDivider= (TextView) findViewById(R.id.xbp_view_line);
        scrollView = (ScrollView) findViewById(R.id.control_alarmdialog_scrollview);
        // Mode 1 shows the cancel button. Any other mode, e.g. 0 or 2, hides cancel and the
        // divider and gives the confirm button the bottom background so it fills the row alone.
        if (mode == 1) {
            cancelButton.setVisibility(View.VISIBLE);
        } else {
            cancelButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
            okButton.setBackgroundResource(R.drawable.newdialog_bottombtn_bg);
        }

        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.control_alarmdialog_title);
        messageView = (TextView) findViewById(R.id.control_alarmdialog_message);
        buttonLayout = (LinearLayout) findViewById(R.id.control_alarmdialog_lin);
        contentLayout = (LinearLayout) findViewById(R.id.control_content_ll);
        smallMessageView = (TextView) findViewById(R.id.control_alarmdialog_smallmessage);
    }

    public final void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public final void setNegativeText(String negativeText) {
        this.negativeText = negativeText;
    }

    @Override
    public void onClick(View v) {
        // 0 reports the confirm button, -1 the cancel button
        if (v.equals(this.okButton)) {
            // The callback's return value decides dismissal; returning false keeps the dialog
            // open, e.g. while the caller validates first.
            if (callback.onResponse(0)) {
                this.dismiss();
            }

        } else if (v.equals(this.cancelButton)) {
            if (callback.onResponse(-1)) {
                this.dismiss();
            }
        }
    }

    @Override
    public void show() {
        super.show();

        // Only titles of 4 or 5 characters get the small size 10. E.g. a 4-character title gets
        // 10, while a 3- or 8-character title and a null title all get 16.
        if (title != null && title.length() > 3 && title.length() < 6) {
            titleView.setTextSize(10);
        } else {
            titleView.setTextSize(16);
        }

        titleView.setText(title);
        // Only an exactly empty title hides the title bar and its line; a null title leaves them
        // shown.
        if ("".equals(title)) {
            titleLayout.setVisibility(View.GONE);
            titleLine.setVisibility(View.GONE);
        }

        messageView.setText(message);
        // Without a small message, as judged by StringUtil.isEmpty, its view is removed from the
        // layout rather than left blank.
        if (!StringUtil.isEmpty(smallMessage)) {
            smallMessageView.setText(smallMessage);
        } else {

            smallMessageView.setVisibility(View.GONE);
        }
        // Empty button texts keep the labels the layout already has.
        if (!StringUtil.isEmpty(positiveText))
            okButton.setText(positiveText);
        if (!StringUtil.isEmpty(negativeText))
            cancelButton.setText(negativeText);
    }
}
