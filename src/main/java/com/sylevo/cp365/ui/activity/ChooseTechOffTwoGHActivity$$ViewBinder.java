/*
 * Sets ChooseTechOffTwoGHActivity's list, scroll view and inner linear container after the base
 * bindings. Each is a required lookup, and its type comes from the field's declaration through the
 * generic castView. No listeners are added here. unbind clears the base fields, then these three.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the department list, the sub-department panel and its scroll view.
 */
public class ChooseTechOffTwoGHActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.ChooseTechOffTwoGHActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.choosetechoff_recyclerview, "field 'mRecyclerView'");
    // Because the types are inferred, changing a field's declared type changes the cast without
    // touching this binder.
    view = finder.findRequiredView(source, R.id.choosetechoff_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.choosetechoff_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
    target.linear_mylinear = finder.castView(view, R.id.choosetechoff_mylinear, "field 'linear_mylinear'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
    target.mScrollView = null;
    target.linear_mylinear = null;
  }
}
