package com.sylevo.cp365.ui.activity;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

/**
 * Error path of saving a receiver address: the base error handling runs first, then the progress
 * dialog is closed and the form stays open.
 */
class AddRecieverAddressActivity$2 extends ErrorAction
{

    final AddRecieverAddressActivity activity;

    AddRecieverAddressActivity$2(AddRecieverAddressActivity addrecieveraddressactivity, Context context)
    {
        super(context);
        activity = addrecieveraddressactivity;
    }

    @Override
    public void call(Throwable throwable)
    {
        super.call(throwable);
        activity.closeDialog();
    }
}
