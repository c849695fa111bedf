/*
 * Binds the medicine appointment screen's views and click handlers on top of what the base
 * activity binder already binds. bind looks up each required view in the source by resource id and
 * casts it into the matching target field. It then attaches debounced click listeners that call
 * the target's handler methods. unbind clears those same fields after the base class unbinds. bind
 * must run after the layout is set so that every lookup finds its view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class MedicineAppointActivity$$ViewBinder<T extends MedicineAppointActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so inherited fields are filled before this class adds its own.
    super.bind(finder, target, source);
    View view;
    // findRequiredView fails with the quoted description if the id is absent, so every listed id
    // must exist in the layout.
    view = finder.findRequiredView(source, R.id.appoint_medicine_list_ll, "field 'll_appoint_medicine_list'");
    // castView assigns the found view to the field's declared type, for example a LinearLayout
    // here and TextViews below.
    target.ll_appoint_medicine_list = finder.castView(view, R.id.appoint_medicine_list_ll, "field 'll_appoint_medicine_list'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tv_user_name'");
    target.tv_user_name = finder.castView(view, R.id.tv_user_name, "field 'tv_user_name'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tv_user_phone'");
    target.tv_user_phone = finder.castView(view, R.id.tv_user_phone, "field 'tv_user_phone'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tv_user_address'");
    target.tv_user_address = finder.castView(view, R.id.tv_user_address, "field 'tv_user_address'");
    view = finder.findRequiredView(source, R.id.medicine_total_price_tv, "field 'tv_medicine_total_price'");
    target.tv_medicine_total_price = finder.castView(view, R.id.medicine_total_price_tv, "field 'tv_medicine_total_price'");
    view = finder.findRequiredView(source, R.id.order_detail_patient_info_tv, "field 'tv_order_detail_patient_info'");
    target.tv_order_detail_patient_info = finder.castView(view, R.id.order_detail_patient_info_tv, "field 'tv_order_detail_patient_info'");
    view = finder.findRequiredView(source, R.id.pay_total_price_tv, "field 'tv_pay_total_price'");
    target.tv_pay_total_price = finder.castView(view, R.id.pay_total_price_tv, "field 'tv_pay_total_price'");
    view = finder.findRequiredView(source, R.id.shipping_fee_tv, "field 'tv_shipping_fee'");
    target.tv_shipping_fee = finder.castView(view, R.id.shipping_fee_tv, "field 'tv_shipping_fee'");
    // The field name differs from the id's wording, and the description names the field so that
    // errors point at it.
    view = finder.findRequiredView(source, R.id.shipping_reduce_tv, "field 'tv_reduce'");
    target.tv_reduce = finder.castView(view, R.id.shipping_reduce_tv, "field 'tv_reduce'");
    view = finder.findRequiredView(source, R.id.no_address_tv, "field 'tv_no_address'");
    target.tv_no_address = finder.castView(view, R.id.no_address_tv, "field 'tv_no_address'");
    // The three ids from here on get only listeners and are not stored in fields; each listener
    // captures the final target.
    view = finder.findRequiredView(source, R.id.order_detail_info_ll, "method 'clickToChooseAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickToChooseAddress();
        }
      });
    view = finder.findRequiredView(source, R.id.submit_tv, "method 'goToSubmit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.goToSubmit();
        }
      });
    view = finder.findRequiredView(source, R.id.order_medicine_list_info_rl, "method 'clickToGetMedicineListInfo'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickToGetMedicineListInfo();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are nulled; the listeners stay attached to their views.
    super.unbind(target);
    target.ll_appoint_medicine_list = null;
    target.tv_user_name = null;
    target.tv_user_phone = null;
    target.tv_user_address = null;
    target.tv_medicine_total_price = null;
    target.tv_order_detail_patient_info = null;
    target.tv_pay_total_price = null;
    target.tv_shipping_fee = null;
    target.tv_reduce = null;
    target.tv_no_address = null;
  }
}
