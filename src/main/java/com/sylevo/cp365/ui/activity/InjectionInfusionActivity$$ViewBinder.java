/*
 * Looks up the toolbar and the list view by id, casts them and stores them in the activity's
 * fields, after the base activity's own views are bound; unbind clears the same two fields after
 * the base class clears its own.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class InjectionInfusionActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.InjectionInfusionActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A missing view, or one of another type, makes binding fail with the quoted field name in the
    // error.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    target.toolbarActionbar = (Toolbar) finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = (RecyclerView) finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.toolbarActionbar = null;
    target.mRecyclerview = null;
  }
}
