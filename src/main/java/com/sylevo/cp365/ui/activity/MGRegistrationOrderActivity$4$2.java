/*
 * Handles the reply to the cancel-order request: on code "0000" it finishes the activity, shows a
 * fixed cancelled message and hides the countdown text; any other code shows the server message.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.caibodata.Cancel;

import rx.functions.Action1;

class MGRegistrationOrderActivity$4$2 implements Action1 {
    final MGRegistrationOrderActivity$4 parent;

    MGRegistrationOrderActivity$4$2(final MGRegistrationOrderActivity$4 parent) {
        super();
        this.parent = parent;
    }

    @Override
    public void call(final Object o) {
        final Cancel cancel = (Cancel)o;
        if (cancel.getCode().equals("0000")) {
            // finish() only schedules the activity to close, so the toast and view update after it
            // still run.
            this.parent.activity.finish();
            this.parent.activity.showToast("\u8be5\u9884\u7ea6\u5df2\u53d6\u6d88");
            this.parent.activity.cloneTimeTv.setVisibility(View.GONE);
        }
        else {
            this.parent.activity.showToast(cancel.getMessage());
        }
    }
}
