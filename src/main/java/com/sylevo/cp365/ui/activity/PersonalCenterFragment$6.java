/*
 * Success handler for the avatar upload: it saves the returned URL in uploadUrl and passes it to
 * updateHeaderPic, the second request of the avatar change.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.UploadPicData;

import rx.functions.Action1;

class PersonalCenterFragment$6 implements Action1 {
    final PersonalCenterFragment fragment;

    PersonalCenterFragment$6(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        UploadPicData picData = (UploadPicData) o;
        this.fragment.uploadUrl = picData.getUrl();
        this.fragment.updateHeaderPic(this.fragment.uploadUrl);
    }
}
