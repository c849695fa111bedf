/*
 * Click handler for the fragment's inquiry panel. It opens the login screen when the user is not
 * logged in, and VoiceTextViewActivity otherwise.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.ui.activity.LoginActivity;
import com.sylevo.cp365.ui.activity.VoiceTextViewActivity;

class InquiryFragment$1 implements View.OnClickListener{


    /**
     * The fragment that owns the panel, used as the Context and as the starter of the next
     * activity.
     */
    final InquiryFragment fragment;

    InquiryFragment$1(InquiryFragment inquiryfragment) {
        fragment = inquiryfragment;
    }

    @Override
    public void onClick(View v)
    {
        // The login check happens on each click, so logging in elsewhere changes where the next
        // click goes.
        if(!(InquiryFragment.isLogin()))
        {
            Intent intent1 = new Intent(fragment.getActivity(), LoginActivity.class);
            fragment.startActivity(intent1);
        } else
        {
            Intent intent = new Intent(fragment.getActivity(), VoiceTextViewActivity.class);
            fragment.startActivity(intent);
        }
    }

}
