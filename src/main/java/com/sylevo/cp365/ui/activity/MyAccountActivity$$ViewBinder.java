/*
 * Attaches MyAccountActivity's balance text view after the base class binding. A layout without
 * myaccount_balance_tv makes bind fail instead of leaving the field null, and unbind clears the
 * reference again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyAccountActivity$$ViewBinder<T extends MyAccountActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.myaccount_balance_tv, "field 'balanceTv'");
        target.balanceTv = (TextView) finder.castView(view, R.id.myaccount_balance_tv, "field 'balanceTv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.balanceTv = null;
    }
}
