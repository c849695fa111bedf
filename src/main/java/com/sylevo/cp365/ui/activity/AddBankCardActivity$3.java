/*
 * Response callback bound to an AddBankCardActivity. It ignores the code it receives and returns
 * true for every value.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.callback.IRespCallBack;

class AddBankCardActivity$3 implements IRespCallBack {
    final AddBankCardActivity activity;

    AddBankCardActivity$3(AddBankCardActivity addbankcardactivity) {
        activity = addbankcardactivity;
    }

    @Override
    public final boolean onResponse(int i) {
        return true;
    }
}
