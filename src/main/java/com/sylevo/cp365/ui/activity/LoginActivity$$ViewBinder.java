/*
 * Runs the base class binding, then binds the two text fields and the three views that are both
 * stored and clickable. It also attaches listeners to four more views that are never stored. Every
 * tap passes through a debouncing listener: login, register, forgetPassword and callPhone receive
 * the tapped view, while the QQ, Huawei and WeChat handlers receive nothing. unbind clears only
 * the five stored fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MyOtherAutoCompleteTextView;

/**
 * Binds the login fields and buttons and wires the login, register, forgot-password, QQ, WeChat,
 * Huawei and hotline clicks to their handlers, after the base class bindings.
 */
public class LoginActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.LoginActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // Both text fields use the custom text view class; each cast must match the view class in the
    // layout, or binding fails at that assignment.
    view = finder.findRequiredView(source, R.id.login_et_username, "field 'loginEtUsername'");
    target.loginEtUsername = (MyOtherAutoCompleteTextView) finder.castView(view, R.id.login_et_username, "field 'loginEtUsername'");
    view = finder.findRequiredView(source, R.id.login_et_password, "field 'loginEtPassword'");
    target.loginEtPassword = (MyOtherAutoCompleteTextView) finder.castView(view, R.id.login_et_password, "field 'loginEtPassword'");
    // The description names both the field and the method, so a missing id reports both in
    // findRequiredView's error.
    view = finder.findRequiredView(source, R.id.login_btn_confirm, "field 'loginBtnConfirm' and method 'login'");
    target.loginBtnConfirm = (Button) finder.castView(view, R.id.login_btn_confirm, "field 'loginBtnConfirm'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.login(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.login_btn_register, "field 'loginBtnRegister' and method 'register'");
    target.loginBtnRegister = (Button) finder.castView(view, R.id.login_btn_register, "field 'loginBtnRegister'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.register(p0);
        }
      });
    // The forgot-password entry is a TextView, not a Button, yet it gets the same debounced click
    // handling.
    view = finder.findRequiredView(source, R.id.login_tv_forgetpassword, "field 'loginTvForgetpassword' and method 'forgetPassword'");
    target.loginTvForgetpassword = (TextView) finder.castView(view, R.id.login_tv_forgetpassword, "field 'loginTvForgetpassword'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.forgetPassword(p0);
        }
      });
    // The three social login views and the hotline view are looked up only for their listeners;
    // the activity has no field for them, so binding gives it no way to reach these views.
    view = finder.findRequiredView(source, R.id.btn_login_qq, "method 'doQQLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doQQLogin();
        }
      });
    // Huawei is wired before WeChat. The order matters only in that a missing id throws here and
    // leaves the later listeners unattached.
    view = finder.findRequiredView(source, R.id.btn_login_huawei, "method 'huaweiLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.huaweiLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_wechat, "method 'doWechatLogin'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.doWechatLogin();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_login_call_phone, "method 'callPhone'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          // Each listener holds the final target, so the activity stays reachable from its views
          // for as long as they keep the listener.
          target.callPhone(p0);
        }
      });
  }

  /**
   * Only the field references are cleared. The click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    target.loginEtUsername = null;
    target.loginEtPassword = null;
    target.loginBtnConfirm = null;
    target.loginBtnRegister = null;
    target.loginTvForgetpassword = null;
  }
}
