/*
 * Pull-to-refresh listener that reloads user info on each swipe; the success and error callbacks
 * of loadUserInfo stop the spinner again.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;

class PersonalCenterFragment$2 implements SwipeRefreshLayout.OnRefreshListener {
    final PersonalCenterFragment fragment;

    PersonalCenterFragment$2(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        this.fragment.loadUserInfo();
    }
}
