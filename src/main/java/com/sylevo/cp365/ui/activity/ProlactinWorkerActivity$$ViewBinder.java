/*
 * Wires the activity's toolbar and list views to its fields after the base class binds its own
 * views. Unbind clears both fields again. A missing view or a view of the wrong type stops binding
 * with an error that names the field.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ProlactinWorkerActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.ProlactinWorkerActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = finder.<Toolbar>castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.<RecyclerView>castView(view, R.id.include_recyclerview, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    // Base fields are cleared first, in the same order as bind, where the base class binds first.
    super.unbind(target);

    target.toolbarActionbar = null;
    target.mRecyclerview = null;
  }
}
