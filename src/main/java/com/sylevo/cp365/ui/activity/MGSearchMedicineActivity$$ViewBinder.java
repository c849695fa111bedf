/*
 * Attaches MGSearchMedicineActivity's keyword field and result list to the inflated layout after
 * the base class has bound its own views, and routes taps on the search button to clickSearch;
 * unbind drops the two view references again.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the search field, the result list and the search button, after the base class binding.
 */
public class MGSearchMedicineActivity$$ViewBinder<T extends MGSearchMedicineActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.et_search_medicine, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.et_search_medicine, "field 'et_keyword'");
    view = finder.findRequiredView(source, R.id.search_medicine_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.search_medicine_recyclerview, "field 'mRecyclerView'");
    // The button is looked up only to receive the click, so there is no field for it to clear in
    // unbind.
    view = finder.findRequiredView(source, R.id.tv_search_medicine, "method 'clickSearch'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickSearch();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.et_keyword = null;
    target.mRecyclerView = null;
  }
}
