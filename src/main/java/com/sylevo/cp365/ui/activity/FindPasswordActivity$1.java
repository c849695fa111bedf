/*
 * Handles the password-reset response. It closes the progress dialog, ignores a null result, and
 * shows the server message in both branches. On code "0000" it also starts LoginActivity with
 * FLAG_ACTIVITY_CLEAR_TOP, so a login screen already in the task comes back with the screens above
 * it cleared.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.caibodata.FindPassword;

import rx.functions.Action1;

class FindPasswordActivity$1
    implements Action1<FindPassword>
{

    final FindPasswordActivity activity;

    @Override
    public void call(FindPassword findpassword)
    {
        activity.closeDialog();
        if (findpassword != null)
        {
            // Comparing from the literal side means a null code does not throw; it simply falls to
            // the else branch.
            if ("0000".equals(findpassword.code))
            {
                activity.showToast(findpassword.message);
                Intent intent = new Intent(activity, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            }
            else
            {
                // The server message is shown for every other non-null response, whatever its code.
                activity.showToast(findpassword.message);
            }
        }
    }

    FindPasswordActivity$1(FindPasswordActivity findpasswordactivity)
    {
        this.activity = findpasswordactivity;
    }
}
