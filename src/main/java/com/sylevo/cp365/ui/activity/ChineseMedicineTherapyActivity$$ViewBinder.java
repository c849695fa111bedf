/*
 * Binds the activity's list view: after the parent binder fills the base class fields, it looks up
 * the required recycler view by id and casts it into its field, and unbind clears that field
 * again.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChineseMedicineTherapyActivity$$ViewBinder<T extends ChineseMedicineTherapyActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerview'");
    target.mRecyclerview = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerview'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerview = null;
  }
}
