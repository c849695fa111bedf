/*
 * Works on a row view holder rather than an activity, so it implements ViewBinder directly and has
 * no base binding to run first. unbind nulls the three fields it set.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the picture, name and description of a service item row.
 */
public class RegisterWithDiagnosisActivity$MyRecyclerViewAdapter$ViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity.MyRecyclerViewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // Each of the three ids must be present in the source, or binding the row fails with the
    // quoted field name.
    view = finder.findRequiredView(source, R.id.service_project_iv, "field 'ivType'");
    target.ivType = finder.castView(view, R.id.service_project_iv, "field 'ivType'");
    view = finder.findRequiredView(source, R.id.service_project_tv_name, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.service_project_tv_name, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.service_project_tv_description, "field 'tvExplain'");
    target.tvExplain = finder.castView(view, R.id.service_project_tv_description, "field 'tvExplain'");
  }

  @Override public void unbind(T target) {
    target.ivType = null;
    target.tvType = null;
    target.tvExplain = null;
  }
}
