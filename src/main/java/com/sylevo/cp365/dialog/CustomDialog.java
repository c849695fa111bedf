/*
 * Provides a dialog shell with a title bar, a content container and either a left/right button
 * pair or one full-width button, chosen once by fullMode in the constructor. Callers chain
 * addContentView, setLeftButton and setFullOrRightButton. ButterKnife routes each button click to
 * a handler that runs the stored listener and then dismisses the dialog.
 */
package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.support.percent.PercentFrameLayout;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;

public class CustomDialog extends Dialog {

    @Bind(R.id.customdialog_container)
    FrameLayout fl_container;

    @Bind(R.id.customdialog_btn_left)
    Button btn_left;
    @Bind(R.id.customdialog_btn_right)
    Button btn_right;
    @Bind(R.id.customdialog_btn_full)
    Button btn_full;

    @Bind(R.id.customdialog_rl_title)
    RelativeLayout rl_title;

    @Bind(R.id.customdialog_pfl_bottom)
    PercentFrameLayout pfr_bottom;
    @Bind(R.id.customdialog_tv_title)
    TextView tv_title;

    public View.OnClickListener leftListener;
    public View.OnClickListener fullListener;
    boolean fullMode;

    public CustomDialog(Context context, boolean fullMode, boolean needTitle, String title) {
        super(context, R.style.noTitleDialog);
        View view = getLayoutInflater().inflate(R.layout.dialog_custom, null);
        setContentView(view);
        // Binding must follow setContentView, because the bound views are looked up in the content
        // just set.
        ButterKnife.bind(this);
        rl_title.setVisibility(needTitle?View.VISIBLE:View.GONE);
        if(needTitle)
            tv_title.setText(title);
        this.fullMode = fullMode;
        // Full mode hides the bottom button bar and keeps the full button; otherwise the full
        // button is hidden.
        if (fullMode) {
            pfr_bottom.setVisibility(View.GONE);
        } else {
            btn_full.setVisibility(View.GONE);
        }
    }

    public final CustomDialog addContentView(View view) {
        fl_container.addView(view);
        return this;
    }

    public final CustomDialog setLeftButton(String text, View.OnClickListener listener) {
        btn_left.setText(text);
        leftListener = listener;
        return this;
    }

    /**
     * Both modes store the listener in fullListener, which is why the right and full click
     * handlers share it.
     */
    public final CustomDialog setFullOrRightButton(String text, View.OnClickListener listener) {
        if (fullMode) {
            btn_full.setText(text);
            fullListener = listener;
        } else {
            btn_right.setText(text);
            fullListener = listener;
        }
        return this;
    }

    @OnClick(R.id.customdialog_btn_full)
    void fullclick(View view) {
        if (fullListener != null)
            fullListener.onClick(view);
        // Dismisses after the listener even when no listener is set, so every button click closes
        // the dialog.
        dismiss();
    }

    @OnClick(R.id.customdialog_btn_left)
    void leftClick(View view) {
        if (leftListener != null)
            leftListener.onClick(view);
        dismiss();
    }

    @OnClick(R.id.customdialog_btn_right)
    void rightClick(View view) {
        if (fullListener != null)
            fullListener.onClick(view);
        dismiss();
    }
}
