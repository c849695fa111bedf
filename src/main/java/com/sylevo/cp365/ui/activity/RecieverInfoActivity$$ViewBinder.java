/*
 * Attaches the address list to mRecyclerView and makes the add button call clickAddAddress through
 * a debounced listener. The button itself gets no field, so unbind clears only the list.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the receiver address list and its add button, after the base class binding.
 */
public class RecieverInfoActivity$$ViewBinder<T extends RecieverInfoActivity> extends BaseActivity$$ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.reciever_address_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.reciever_address_recyclerview, "field 'mRecyclerView'");
    // This view is looked up only to attach the listener, so the description names the method for
    // the missing-view error.
    view = finder.findRequiredView(source, R.id.add_reciever_address_btn, "method 'clickAddAddress'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.clickAddAddress();
        }
      });
  }

  @Override
  public void unbind(T target) {
    super.unbind(target);
    target.mRecyclerView = null;
  }
}
