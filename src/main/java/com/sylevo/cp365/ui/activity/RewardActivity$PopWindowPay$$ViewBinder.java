/*
 * Binds the commit text and the amount input of RewardActivity's PopWindowPay into its two fields.
 * As a nested class it implements ViewBinder itself, with no base binding, and unbind nulls both
 * fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class RewardActivity$PopWindowPay$$ViewBinder<T extends RewardActivity.PopWindowPay> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pay_tv_commit, "field 'payTvCommit'");
        target.payTvCommit = finder.castView(view, R.id.pay_tv_commit, "field 'payTvCommit'");
        view = finder.findRequiredView(source, R.id.pay_ev_money, "field 'payEvMoney'");
        target.payEvMoney = finder.castView(view, R.id.pay_ev_money, "field 'payEvMoney'");
    }

    @Override public void unbind(T target) {
        target.payTvCommit = null;
        target.payEvMoney = null;
    }
}
