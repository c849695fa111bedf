/*
 * Error handler for the same request. It runs the ErrorAction handling first and then closes the
 * loading dialog.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

class InquiryFragment$3 extends ErrorAction
{

    final InquiryFragment fragment;

    InquiryFragment$3(InquiryFragment inquiryfragment, Context context)
    {
        super(context);
        fragment = inquiryfragment;
    }

    @Override
    public void call(Throwable throwable)
    {
        super.call(throwable);
        // Without this call a failed request would leave the dialog showing.
        fragment.closeDialog();
    }
}
