/*
 * Binds VisitDoorFragment's two RecyclerViews after the base binder's fields, and clears them
 * again on unbind.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the two lists of VisitDoorFragment (fragment_visitdoor).
 */
public class VisitDoorFragment$$ViewBinder<T extends VisitDoorFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails, naming the quoted field, when the layout lacks this id.
    view = finder.findRequiredView(source, R.id.visitdoor_rv_service, "field 'serviceRecycler'");
    target.serviceRecycler = finder.castView(view, R.id.visitdoor_rv_service, "field 'serviceRecycler'");
    view = finder.findRequiredView(source, R.id.visitdoor_rv_hot, "field 'hotRecycler'");
    target.hotRecycler = finder.castView(view, R.id.visitdoor_rv_hot, "field 'hotRecycler'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Runs from ButterKnife.unbind in onDestroyView, so the fragment keeps no views of the
    // destroyed layout.
    target.serviceRecycler = null;
    target.hotRecycler = null;
  }
}
