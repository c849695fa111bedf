package com.sylevo.cp365.ui.activity;

import android.app.Activity;
import android.content.Intent;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

class AddRecieverAddressActivity$1 implements Action1 {
    final AddRecieverAddressActivity activity;

    AddRecieverAddressActivity$1(AddRecieverAddressActivity addrecieveraddressactivity) {
        activity = addrecieveraddressactivity;
    }

    @Override
    public void call(Object obj) {
        obj = (BaseData)obj;
        activity.closeDialog();
        // Only code "0000" finishes the screen with RESULT_OK. Any other code just closes the
        // dialog and leaves the form open.
        if (((BaseData) (obj)).getCode().equals("0000")) {
            obj = new Intent();
            activity.setResult(Activity.RESULT_OK, ((Intent) (obj)));
            activity.finish();
        }
    }
}
