/*
 * Binds the address text and the door-number field, and wires two tappable views: the address row
 * starts location picking and the save button submits the address. Each goes through a click
 * listener that drops rapid repeat taps. Unbind clears only the two field references, after the
 * base class's own cleanup, and the click listeners stay on the views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class InsertAddressActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.InsertAddressActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.address_et, "field 'addressEt'");
    target.addressEt = (TextView) finder.castView(view, R.id.address_et, "field 'addressEt'");
    view = finder.findRequiredView(source, R.id.doornum_et, "field 'doornumEt'");
    target.doornumEt = (EditText) finder.castView(view, R.id.doornum_et, "field 'doornumEt'");
    view = finder.findRequiredView(source, R.id.address_ll, "method 'clickLoction'");
    // The target is captured here, so every later tap calls the method on this same activity
    // instance.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickLoction();
        }
      });
    view = finder.findRequiredView(source, R.id.save_btn, "method 'clickSaveBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View v
        ) {
          target.clickSaveBtn();
        }
      });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.addressEt = null;
    target.doornumEt = null;
  }
}
