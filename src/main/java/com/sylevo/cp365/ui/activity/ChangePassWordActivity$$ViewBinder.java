/*
 * Maps ChangePassWordActivity's three password rows, three strength icons, OK button and outer
 * form layout onto fields. All of these are required lookups. The base binder runs first, and
 * unbind likewise clears the base fields before these eight.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the three field containers, the strength icons, the OK button and the form layout,
 * after the base class bindings. The activity sets the OK button's listener itself.
 */
public class ChangePassWordActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.ChangePassWordActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // The ids lin1 to lin3 are generic, so a missing-view error is identified by the quoted field
    // names: the old, new and repeat rows, in that order.
    view = finder.findRequiredView(source, R.id.lin1, "field 'oldPassWord'");
    target.oldPassWord = (LinearLayout) finder.castView(view, R.id.lin1, "field 'oldPassWord'");
    view = finder.findRequiredView(source, R.id.lin2, "field 'newPassWord'");
    target.newPassWord = (LinearLayout) finder.castView(view, R.id.lin2, "field 'newPassWord'");
    view = finder.findRequiredView(source, R.id.lin3, "field 'repeatPassWord'");
    target.repeatPassWord = (LinearLayout) finder.castView(view, R.id.lin3, "field 'repeatPassWord'");
    // Each strength level has its own ImageView.
    view = finder.findRequiredView(source, R.id.password_weak, "field 'passWordWeak'");
    target.passWordWeak = (ImageView) finder.castView(view, R.id.password_weak, "field 'passWordWeak'");
    view = finder.findRequiredView(source, R.id.password_midding, "field 'passWordMidding'");
    target.passWordMidding = (ImageView) finder.castView(view, R.id.password_midding, "field 'passWordMidding'");
    view = finder.findRequiredView(source, R.id.password_strong, "field 'passWordStrong'");
    target.passWordStrong = (ImageView) finder.castView(view, R.id.password_strong, "field 'passWordStrong'");
    // The view is cast to Button, so any other view type under this id makes castView throw.
    view = finder.findRequiredView(source, R.id.password_change_ok, "field 'okBtn'");
    target.okBtn = (Button) finder.castView(view, R.id.password_change_ok, "field 'okBtn'");
    // The outer form container is stored under a field name that differs from its id.
    view = finder.findRequiredView(source, R.id.xbp_change_psd_ll, "field 'mChagepsdll'");
    target.mChagepsdll = (LinearLayout) finder.castView(view, R.id.xbp_change_psd_ll, "field 'mChagepsdll'");
  }

  /**
   * Clears the bound view fields after the base class unbinds.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Eight fields are cleared here, matching the eight bound above.
    target.oldPassWord = null;
    target.newPassWord = null;
    target.repeatPassWord = null;
    target.passWordWeak = null;
    target.passWordMidding = null;
    target.passWordStrong = null;
    target.okBtn = null;
    target.mChagepsdll = null;
  }
}
