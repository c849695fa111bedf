package com.sylevo.cp365.ui.activity;

import android.os.Handler;

/**
 * Handler behind EvaluationActivity.messageHandler. Nothing sends it a message.
 */
class EvaluationActivity$1 extends Handler
{

    final EvaluationActivity activity;

    EvaluationActivity$1(EvaluationActivity evaluationactivity)
    {
        activity = evaluationactivity;
    }
}
