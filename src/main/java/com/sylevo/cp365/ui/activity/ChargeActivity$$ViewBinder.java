/*
 * Binds ChargeActivity's option list, amount field, balance label and charge button after the base
 * views, and routes the button's debounced click to doCharge. Every lookup is required, so a
 * layout missing any id fails at bind time with the field name in the message. unbind clears the
 * base fields first, then these four.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class ChargeActivity$$ViewBinder<T extends ChargeActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
        // castView is generic, so the field's declared type decides the cast and none is written
        // here.
        target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
        // One view backs both the field and the click method, hence the combined description.
        view = finder.findRequiredView(source, R.id.charge_btn_docharge, "field 'btn_charge' and method 'doCharge'");
        target.btn_charge = finder.castView(view, R.id.charge_btn_docharge, "field 'btn_charge'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    // The button itself is passed to doCharge as p0.
                    @Override public void doClick(View p0) {
                        target.doCharge(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.charge_et_money, "field 'et_money'");
        target.et_money = finder.castView(view, R.id.charge_et_money, "field 'et_money'");
        view = finder.findRequiredView(source, R.id.charge_tv_currentbalance, "field 'tv_balance'");
        target.tv_balance = finder.castView(view, R.id.charge_tv_currentbalance, "field 'tv_balance'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.mRecyclerView = null;
        target.btn_charge = null;
        target.et_money = null;
        target.tv_balance = null;
    }
}
