/*
 * Connects MyCouponsActivity to its layout after the base class binding: it fills the four view
 * fields the activity uses and sends taps on three views to clicktoQuetion, clickOk and
 * clicktoQuetion1. Each click goes through a debouncing listener, so a rapid second tap does not
 * call the handler twice.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MyCouponsActivity$$ViewBinder<T extends MyCouponsActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.mycoupons_ticketlist, "field 'mRecyclerview'");
        target.mRecyclerview = finder.castView(view, R.id.mycoupons_ticketlist, "field 'mRecyclerview'");
        view = finder.findRequiredView(source, R.id.mycoupons_notickets, "field 'notickt_ll'");
        target.notickt_ll = finder.castView(view, R.id.mycoupons_notickets, "field 'notickt_ll'");
        // tv_quetion and coupons_mg_btn are each kept as a field and also given a click handler,
        // so a single lookup serves both purposes.
        view = finder.findRequiredView(source, R.id.tv_quetion, "field 'tv_quetion' and method 'clicktoQuetion'");
        target.tv_quetion = finder.castView(view, R.id.tv_quetion, "field 'tv_quetion'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clicktoQuetion();
                    }
                });
        view = finder.findRequiredView(source, R.id.coupons_mg_btn, "field 'btn_coupons_ok' and method 'clickOk'");
        target.btn_coupons_ok = finder.castView(view, R.id.coupons_mg_btn, "field 'btn_coupons_ok'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clickOk();
                    }
                });
        // tv_quetion1 is found only to attach its click handler; no field holds it, so unbind has
        // nothing to clear for it.
        view = finder.findRequiredView(source, R.id.tv_quetion1, "method 'clicktoQuetion1'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.clicktoQuetion1();
                    }
                });
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        // The base class clears its fields first; these four nulls match the four fields bound
        // above.
        target.mRecyclerview = null;
        target.notickt_ll = null;
        target.tv_quetion = null;
        target.btn_coupons_ok = null;
    }
}
