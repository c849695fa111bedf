/*
 * After the base views, binds the shared include_recyclerview list and the doctor search box to
 * ChooseDoctorListActivity, and sends clicks on the confirm button to confirm(). The button gets
 * no field, so unbind clears only the two fields here plus the base ones.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the doctor list and name box, and wires the confirm button.
 */
public class ChooseDoctorListActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.ChooseDoctorListActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
    view = finder.findRequiredView(source, R.id.doctor_search_et, "field 'et_doctor_search'");
    target.et_doctor_search = finder.castView(view, R.id.doctor_search_et, "field 'et_doctor_search'");
    // This view is click-only: it is looked up and given a listener but not stored.
    view = finder.findRequiredView(source, R.id.confirm_button, "method 'confirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // confirm takes no arguments, so the clicked view is not passed on.
        target.confirm();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.et_doctor_search = null;
  }
}
