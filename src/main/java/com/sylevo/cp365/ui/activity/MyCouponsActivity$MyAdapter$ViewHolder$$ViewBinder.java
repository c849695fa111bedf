/*
 * Copies seven views out of an inflated coupon list row into the matching fields of the row's view
 * holder, and clears those fields again on unbind. Each view is looked up by its resource id and
 * cast to the field's type. The holder's constructor triggers this through ButterKnife.bind, so
 * every field is set before the adapter first binds data to the row.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyCouponsActivity$MyAdapter$ViewHolder$$ViewBinder<T extends MyCouponsActivity.MyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from the row layout, so each of these ids must
   * exist in the inflated item layout; the quoted text names the field in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_coupons_money, "field 'getcouponsmoney'");
    target.getcouponsmoney = finder.castView(view, R.id.item_coupons_money, "field 'getcouponsmoney'");
    view = finder.findRequiredView(source, R.id.item_coupons_checkedimg, "field 'checked_couponsy_img'");
    target.checked_couponsy_img = finder.castView(view, R.id.item_coupons_checkedimg, "field 'checked_couponsy_img'");
    view = finder.findRequiredView(source, R.id.item_coupons_time, "field 'coupons_time'");
    target.coupons_time = finder.castView(view, R.id.item_coupons_time, "field 'coupons_time'");
    view = finder.findRequiredView(source, R.id.item_coupons_tip, "field 'coupons_tip'");
    target.coupons_tip = finder.castView(view, R.id.item_coupons_tip, "field 'coupons_tip'");
    view = finder.findRequiredView(source, R.id.item_coupons_money_tv, "field 'coupons_money'");
    target.coupons_money = finder.castView(view, R.id.item_coupons_money_tv, "field 'coupons_money'");
    view = finder.findRequiredView(source, R.id.item_coupons_bg_rl, "field 'coupons_bg_rl'");
    target.coupons_bg_rl = finder.castView(view, R.id.item_coupons_bg_rl, "field 'coupons_bg_rl'");
    view = finder.findRequiredView(source, R.id.item_coupons_money_header_tv, "field 'coupons_header_tv'");
    target.coupons_header_tv = finder.castView(view, R.id.item_coupons_money_header_tv, "field 'coupons_header_tv'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.getcouponsmoney = null;
    target.checked_couponsy_img = null;
    target.coupons_time = null;
    target.coupons_tip = null;
    target.coupons_money = null;
    target.coupons_bg_rl = null;
    target.coupons_header_tv = null;
  }
}
