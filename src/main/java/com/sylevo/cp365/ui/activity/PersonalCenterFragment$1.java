/*
 * Confirm-button handler of the quit dialog: it clears the local session, sends the server logout
 * through the fragment's subscribe, then opens LoginActivity.
 */
package com.sylevo.cp365.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.network.ErrorAction;

class PersonalCenterFragment$1 implements DialogInterface.OnClickListener {
    final PersonalCenterFragment fragment;

    PersonalCenterFragment$1(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The local logout comes first and does not wait for the server, so the app is logged out
        // even if the request fails.
        CaiboApp.getInstance().logoutAndRefreshHome();
        this.fragment.subscribe(this.fragment.apiService.logout(), new PersonalCenterFragment$1$1(this),
                new ErrorAction(this.fragment.getActivity()));
        this.fragment.startActivity(new Intent(this.fragment.getActivity(), LoginActivity.class));
    }
}
