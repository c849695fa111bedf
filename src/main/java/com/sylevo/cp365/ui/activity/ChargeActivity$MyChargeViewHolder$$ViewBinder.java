/*
 * Fills one charge-list row holder's icon, label and checked-mark fields from its item view, and
 * nulls them in unbind. It implements ViewBinder directly, with no base binder, because a row has
 * none of the activity's shared views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChargeActivity$MyChargeViewHolder$$ViewBinder<T extends ChargeActivity.MyChargeViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * source is the row's view, and each id must exist in it or findRequiredView throws.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.charge_iv, "field 'iv_charge'");
        target.iv_charge = finder.castView(view, R.id.charge_iv, "field 'iv_charge'");
        view = finder.findRequiredView(source, R.id.charge_tv, "field 'tv_charge'");
        target.tv_charge = finder.castView(view, R.id.charge_tv, "field 'tv_charge'");
        view = finder.findRequiredView(source, R.id.checked_iv, "field 'iv_checked'");
        target.iv_checked = finder.castView(view, R.id.checked_iv, "field 'iv_checked'");
    }

    @Override public void unbind(T target) {
        target.iv_charge = null;
        target.tv_charge = null;
        target.iv_checked = null;
    }
}
