/*
 * Looks up the four form views by id and stores them in the activity's fields. The address row and
 * the confirm button each call one activity method through a debouncing listener. Unbind clears
 * the four fields again, and the base class goes first in both directions.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the receiver address form and its two clicks, after the base class binding.
 */
public class AddRecieverAddressActivity$$ViewBinder<T extends AddRecieverAddressActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    // castView infers the field's type, so a layout view of another type fails here rather than at
    // first use.
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.et_user_phone, "field 'et_user_phone'");
    target.et_user_phone = finder.castView(view, R.id.et_user_phone, "field 'et_user_phone'");
    view = finder.findRequiredView(source, R.id.address_tv, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.address_tv, "field 'tv_address'");
    view = finder.findRequiredView(source, R.id.doornum_et, "field 'et_doornum'");
    target.et_doornum = finder.castView(view, R.id.doornum_et, "field 'et_doornum'");
    // Tapping the address row calls getAddress.
    view = finder.findRequiredView(source, R.id.rl_address, "method 'getAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.getAddress();
        }
      });
    // Debouncing stops a quick double tap from calling saveAddress twice.
    view = finder.findRequiredView(source, R.id.id_confirm, "method 'saveAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.saveAddress();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // The listeners set in bind stay on their views; only the fields are cleared.
    super.unbind(target);
    target.et_user_name = null;
    target.et_user_phone = null;
    target.tv_address = null;
    target.et_doornum = null;
  }
}
