/*
 * Binds one hospital row's text view into the holder's searchTvItem and clears it on unbind. There
 * is no base binding, since the holder implements ViewBinder itself.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the name of a hospital row (search_hospital_rv_item).
 */
public class SearchHospitalActivity$SearchHospitalViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.SearchHospitalActivity.SearchHospitalViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A source without search_tv_item fails here, with the field name in the error.
    view = finder.findRequiredView(source, R.id.search_tv_item, "field 'searchTvItem'");
    target.searchTvItem = finder.castView(view, R.id.search_tv_item, "field 'searchTvItem'");
  }

  @Override public void unbind(T target) {
    target.searchTvItem = null;
  }
}
