/*
 * Binds MyInquiryFragment's views: bind stores the recycler view and swipe-refresh layout found in
 * source in the target's fields after the superclass binds its own, and unbind clears both fields
 * after the superclass unbinds.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyInquiryFragment$$ViewBinder<T extends MyInquiryFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // A required lookup fails at bind time when the id is absent, and the quoted field text is
    // used in that failure message.
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'includeRecyclerview'");
    target.includeRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'includeRecyclerview'");
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.includeRecyclerview = null;
    target.swiperefreshlayout = null;
  }
}
