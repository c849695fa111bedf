/*
 * Success callback for the logout request sent after the user confirms quitting; it keeps only the
 * dialog listener's reference.
 */
package com.sylevo.cp365.ui.activity;

import rx.functions.Action1;

class PersonalCenterFragment$1$1 implements Action1 {
    final PersonalCenterFragment$1 listener;

    PersonalCenterFragment$1$1(PersonalCenterFragment$1 listener) {
        this.listener = listener;
    }

    // 退出登录的返回结果不做处理
    @Override
    public void call(Object o) {
    }
}
