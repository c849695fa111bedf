package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Error path of the tag and voucher request: only the base error handling runs.
 */
class EvaluationActivity$3 extends ErrorAction
{

    final EvaluationActivity activity;

    EvaluationActivity$3(EvaluationActivity evaluationactivity, BaseActivity baseActivity)
    {
        super(baseActivity);
        this.activity = evaluationactivity;
    }
}
