/*
 * Binds the views of MGMedicineListFragment. After the superclass binding, bind fills the medicine
 * RecyclerView and the SwipeRefreshLayout from required views by id. unbind clears both fields.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class MGMedicineListFragment$$ViewBinder<T extends MGMedicineListFragment> extends BaseFragment$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    View view;
    // findRequiredView throws if the layout lacks R.id.list. Because of that, the fragment's own
    // null check on medicineListView never sees null after a successful bind.
    view = finder.findRequiredView(source, R.id.list, "field 'medicineListView'");
    target.medicineListView = finder.castView(view, R.id.list, "field 'medicineListView'");
    view = finder.findRequiredView(source, R.id.medicine_refresh, "field 'refreshLayout'");
    target.refreshLayout = finder.castView(view, R.id.medicine_refresh, "field 'refreshLayout'");
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling both fields after the superclass unbind drops the fragment's references to its
    // views.
    target.medicineListView = null;
    target.refreshLayout = null;
  }
}
