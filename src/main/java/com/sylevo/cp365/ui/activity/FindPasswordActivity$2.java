package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Reset failure: the default error handling, then the progress dialog is closed.
 */
class FindPasswordActivity$2
    extends ErrorAction
{

    final FindPasswordActivity activity;

    @Override
    public void call(Throwable throwable)
    {
        super.call(throwable);
        activity.closeDialog();
    }

    FindPasswordActivity$2(FindPasswordActivity findpasswordactivity, BaseActivity baseActivity)
    {
        super(baseActivity);
        this.activity = findpasswordactivity;
    }
}
