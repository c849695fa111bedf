/*
 * Success handler for modifyUserInfo after an avatar upload: it toasts the server message without
 * checking a result code, then reloads user info to refresh the header.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.BaseData;

import rx.functions.Action1;

class PersonalCenterFragment$5 implements Action1 {
    final PersonalCenterFragment fragment;

    PersonalCenterFragment$5(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        BaseData data = (BaseData)o;
        this.fragment.showToast(data.getMessage());
        this.fragment.loadUserInfo();
    }
}
