/*
 * Binds the activity's mRecyclerView to the R.id.include_recyclerview view after the inherited
 * bindings run. On unbind it clears that field after the inherited unbind, so base and subclass
 * fields are handled together.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChornicDiseaseVisicActivity$$ViewBinder<T extends ChornicDiseaseVisicActivity> extends BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.include_recyclerview, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.include_recyclerview, "field 'mRecyclerView'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    target.mRecyclerView = null;
  }
}
