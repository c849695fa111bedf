package com.sylevo.cp365.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.sylevo.cp365.R;

/**
 * Base of the app's own dialogs: a subclass calls setLayoutId, then
 * setContentView(getLayoutView()).
 */
public class BaseDialog extends Dialog {
    private int layoutId;
    private boolean bottom;

    public BaseDialog(Context context) {
        super(context, R.style.noTitleDialog);
    }

    /**
     * Bottom sheet variant (ShareToWhereDialog): full width, at the bottom of the screen. The
     * byte only selects this constructor.
     */
    public BaseDialog(Context context, byte b) {
        super(context, R.style.noTitleDialog);
        bottom = true;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    /**
     * Inflates the layout set with setLayoutId; each call inflates a new view.
     */
    public View getLayoutView() {
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    /**
     * The window's size is set here, after setContentView, which resets a floating window to
     * wrap its content.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (bottom) {
            getWindow().setGravity(Gravity.BOTTOM);
            getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
