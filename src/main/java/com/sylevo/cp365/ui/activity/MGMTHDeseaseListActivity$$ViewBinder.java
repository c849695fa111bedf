/*
 * After the base class binding, stores the disease list view in the activity; unbind clears it.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the disease list, after the base class binding.
 */
public class MGMTHDeseaseListActivity$$ViewBinder<T extends MGMTHDeseaseListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.desease_list_recyclerview, "field 'mRecyclerView'");
    // castView is used without an explicit cast, so the field's declared type in the activity
    // fixes the class the view is taken as.
    target.mRecyclerView = finder.castView(view, R.id.desease_list_recyclerview, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
  }
}
