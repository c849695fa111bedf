/*
 * Binds the two views that RegisterWithDiagnosisActivity marks with @Bind, after the BaseActivity
 * binder has bound its own. bind looks up each required view by id and casts it into the target
 * field. unbind calls the parent first and then clears both fields.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class RegisterWithDiagnosisActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.RegisterWithDiagnosisActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'rvOrderSuccess'");
    target.rvOrderSuccess = finder.castView(view, R.id.include_recyclerview, "field 'rvOrderSuccess'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.rvOrderSuccess = null;
    target.swiperefreshlayout = null;
  }
}
