/*
 * Success handler for getUserInfo. It stops the loading dialog and the refresh spinner. For result
 * code "0000" it copies the user's real name, avatar and verification status into the fragment's
 * views, then saves the name, ID card number and status to the local user store under the current
 * account's userId.
 */
package com.sylevo.cp365.ui.activity;

import android.content.ContentValues;
import android.view.View;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class PersonalCenterFragment$3 implements Action1 {
    final PersonalCenterFragment fragment;

    PersonalCenterFragment$3(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        UserData userData = (UserData)o;
        // Both indicators are stopped before the code check so that a non-"0000" reply still ends
        // them; such a reply changes nothing else.
        this.fragment.hideLoading();
        this.fragment.refreshLayout.setRefreshing(false);
        if (userData.getCode().equals("0000")) {
            UserData.UserEntity userEntity = userData.getUser();
            String userRealName = userEntity.getUserRealName();
            // An empty real name hides the label instead of showing blank text.
            if (StringUtil.isEmpty(userRealName)) {
                this.fragment.usernameTv.setVisibility(View.GONE);
            } else {
                this.fragment.usernameTv.setVisibility(View.VISIBLE);
                this.fragment.usernameTv.setText(userEntity.getUserRealName());
            }

            if (StringUtil.isEmpty(userEntity.getUserValidFee())) {
                this.fragment.myAccountFee.setVisibility(View.GONE);
            } else {
                this.fragment.myAccountFee.setVisibility(View.GONE);
            }

            // With no avatar URL the current image stays; otherwise GlideUtil loads the URL, with
            // the default head icon also passed.
            if (!StringUtil.isEmpty(userEntity.getUserHeadPicUrl())) {
                GlideUtil.loadImage(this.fragment.getActivity(), userEntity.getUserHeadPicUrl(),
                        this.fragment.headerIv, R.drawable.icon_head_default);
            }
            String userStatus = userEntity.getUserStatus();
            // Status "0" shows the complete-info prompt and "2" shows the completed text; any
            // other status leaves the row as it was.
            if (!StringUtil.isEmpty(userStatus) && userEntity.getUserStatus().equals("0")) {
                this.fragment.tv_true_name.setText("立即完善信息  >");
                this.fragment.gotoTrueNameTv.setVisibility(View.VISIBLE);
            } else {
                if ("2".equals(userEntity.getUserStatus())) {
                    this.fragment.tv_true_name.setText("已完善信息  >");
                    this.fragment.gotoTrueNameTv.setVisibility(View.VISIBLE);
                }
            }
            ContentValues values = new ContentValues();
            values.put("true_name", userEntity.getUserRealName());
            values.put("userIdCardNo", userEntity.getUserIdCardNo());
            values.put("userStatus", userEntity.getUserStatus());
            this.fragment.userDao.updateUser(CaiboApp.getInstance().getAccount().userId, values);
        }
    }
}
