/*
 * Runs the base binding, then keeps the cancel text, the search input and the included list in
 * three fields. The cancel text also gets a debounced listener that passes the clicked view to
 * cancel. unbind releases the same three fields after the base ones.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the search box and result list, and wires the cancel text to cancel(View).
 */
public class SearchHospitalActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SearchHospitalActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // One lookup serves both the field and the listener, so the error description names both if
    // search_cancle_tv is missing.
    view = finder.findRequiredView(source, R.id.search_cancle_tv, "field 'searchCancleTv' and method 'cancel'");
    target.searchCancleTv = finder.castView(view, R.id.search_cancle_tv, "field 'searchCancleTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancel(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.search_hospital_ct, "field 'searchHospitalCt'");
    target.searchHospitalCt = finder.castView(view, R.id.search_hospital_ct, "field 'searchHospitalCt'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.searchCancleTv = null;
    target.searchHospitalCt = null;
    target.includeRecyclerview = null;
  }
}
