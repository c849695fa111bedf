package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Error handler of the visit-door index request; it also closes the loading dialog.
 */
class VisitDoorFragment$2 extends ErrorAction {

    final VisitDoorFragment fragment;

    VisitDoorFragment$2(VisitDoorFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        fragment.closeDialog();
    }
}
