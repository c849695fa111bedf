/*
 * Binds and releases the two list views of MyOrderListActivity. bind first lets the BaseActivity
 * binder bind its own views, then looks up the recycler view and the swipe-refresh layout by id
 * and casts them into the target's fields. unbind clears the same fields after the parent's
 * unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws, naming the quoted field, when the layout lacks this id, so a
    // missing view fails at bind time.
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
