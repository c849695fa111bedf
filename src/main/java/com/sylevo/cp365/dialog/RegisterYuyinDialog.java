package com.sylevo.cp365.dialog;

import android.content.Context;

/**
 * Voice verification code dialog. RegisterActivity and BoundPhoneActivity only declare a field
 * of this type and never create it, so it has no content of its own.
 */
public class RegisterYuyinDialog extends BaseDialog {

    public RegisterYuyinDialog(Context context) {
        super(context);
    }
}
