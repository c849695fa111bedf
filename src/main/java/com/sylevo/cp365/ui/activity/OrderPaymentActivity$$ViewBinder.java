/*
 * Binds the payment screen: the amount, balance, coupon, actual-amount and tips texts, the pay
 * button and the coupon row. The pay button also gets a click listener that calls doPay with the
 * clicked view, and the coupon row gets one that calls jumptoMyCoupons with no argument. unbind
 * clears all eight fields after the base class fields, but it leaves the listeners on their views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class OrderPaymentActivity$$ViewBinder<T extends OrderPaymentActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
        target.tv_paymoney = finder.castView(view, R.id.orderpayment_tv_money, "field 'tv_paymoney'");
        view = finder.findRequiredView(source, R.id.orderpayment_tv_balance, "field 'tv_balance'");
        target.tv_balance = finder.castView(view, R.id.orderpayment_tv_balance, "field 'tv_balance'");
        // This one lookup serves both the button field and its click listener, so the description
        // names both for the error if the id is missing.
        view = finder.findRequiredView(source, R.id.paynow, "field 'btn_paynow' and method 'doPay'");
        target.btn_paynow = finder.castView(view, R.id.paynow, "field 'btn_paynow'");
        // DebouncingOnClickListener ignores further taps until its re-enable runnable, posted on
        // the view, has run, so a quick double tap starts doPay only once.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.doPay(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
        target.mCouponsMoney = finder.castView(view, R.id.orderpayment_getcoupons_tv, "field 'mCouponsMoney'");
        view = finder.findRequiredView(source, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
        target.mCouponsNum = finder.castView(view, R.id.orderpayment_couponsnum_tv, "field 'mCouponsNum'");
        view = finder.findRequiredView(source, R.id.orderpayment_actual_money, "field 'mactual_money'");
        target.mactual_money = finder.castView(view, R.id.orderpayment_actual_money, "field 'mactual_money'");
        view = finder.findRequiredView(source, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl' and method 'jumptoMyCoupons'");
        target.mCoupons_rl = finder.castView(view, R.id.orderpayment_coupons_ll, "field 'mCoupons_rl'");
        // This is the same debounce, but the coupon handler takes no view argument.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override public void doClick(View p0) {
                        target.jumptoMyCoupons();
                    }
                });
        view = finder.findRequiredView(source, R.id.tv_tips, "field 'tv_tips'");
        target.tv_tips = finder.castView(view, R.id.tv_tips, "field 'tv_tips'");
    }

    @Override public void unbind(T target) {
        super.unbind(target);

        target.tv_paymoney = null;
        target.tv_balance = null;
        target.btn_paynow = null;
        target.mCouponsMoney = null;
        target.mCouponsNum = null;
        target.mactual_money = null;
        target.mCoupons_rl = null;
        target.tv_tips = null;
    }
}
