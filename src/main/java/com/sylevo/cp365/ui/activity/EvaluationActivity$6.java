/*
 * Handles errors from the submit request. The shared ErrorAction handling runs first, then the
 * progress dialog opened by submit() is closed so the screen can be used again.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

class EvaluationActivity$6 extends ErrorAction
{

    final EvaluationActivity activity;

    @Override
    public void call(Throwable throwable)
    {
        super.call(throwable);
        activity.closeDialog();
    }

    EvaluationActivity$6(EvaluationActivity evaluationactivity, BaseActivity baseActivity)
    {
        super(baseActivity);
        this.activity = evaluationactivity;
    }
}
