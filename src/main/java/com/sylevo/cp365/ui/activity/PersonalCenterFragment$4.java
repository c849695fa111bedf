/*
 * Error handler for getUserInfo: it runs the shared ErrorAction reporting first, then hides the
 * loading dialog and stops the pull-to-refresh spinner.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;

import com.sylevo.cp365.network.ErrorAction;

class PersonalCenterFragment$4 extends ErrorAction {
    final PersonalCenterFragment fragment;

    PersonalCenterFragment$4(PersonalCenterFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void call(Throwable throwable) {
        super.call(throwable);
        this.fragment.hideLoading();
        this.fragment.refreshLayout.setRefreshing(false);
    }
}
