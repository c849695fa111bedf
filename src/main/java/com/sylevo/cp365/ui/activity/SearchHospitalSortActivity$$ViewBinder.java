/*
 * Only the city row is touched here. It is fetched as a required view and given a debounced
 * listener that calls chooseCity, and no field is kept for it.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Wires the city row to chooseCity; the activity finds its other views itself.
 */
public class SearchHospitalSortActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SearchHospitalSortActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.searchhos_city_ll, "method 'chooseCity'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.chooseCity();
      }
    });
  }

  @Override public void unbind(T target) {
    // With no fields of its own, unbind only passes on to the base class, and the city listener
    // stays on its view.
    super.unbind(target);
  }
}
