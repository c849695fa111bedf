/*
 * After the base class binding, stores the disease tabs, the pages and the cart count text in the
 * activity. Debounced taps on the cart button go to onShoppingCartClick with no arguments. unbind
 * clears the three fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds MGMedicineListActivity's tabs, pages, cart badge and cart button, after the base class
 * binding.
 */
public class MGMedicineListActivity$$ViewBinder<T extends MGMedicineListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.tab_for_desease, "field 'deseaseTabs'");
    // Views are cast with no explicit type, so each field's declaration in the activity decides
    // the class they are taken as.
    target.deseaseTabs = finder.castView(view, R.id.tab_for_desease, "field 'deseaseTabs'");
    view = finder.findRequiredView(source, R.id.desease_pages, "field 'deseasePages'");
    target.deseasePages = finder.castView(view, R.id.desease_pages, "field 'deseasePages'");
    view = finder.findRequiredView(source, R.id.tv_medicine_count, "field 'medicineCartCountTextView'");
    target.medicineCartCountTextView = finder.castView(view, R.id.tv_medicine_count, "field 'medicineCartCountTextView'");
    // The cart button itself is not stored; only its listener is attached.
    view = finder.findRequiredView(source, R.id.btn_shopping_cart, "method 'onShoppingCartClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onShoppingCartClick();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.deseaseTabs = null;
    target.deseasePages = null;
    target.medicineCartCountTextView = null;
  }
}
