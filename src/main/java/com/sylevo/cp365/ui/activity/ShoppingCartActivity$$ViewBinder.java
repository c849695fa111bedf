/*
 * Binds the shopping cart screen's views to the activity's fields and routes their events to its
 * handler methods. bind runs the base binder first and then fills the list, total, select-all box,
 * refresh layout, the two footer layouts and the delete and submit buttons. unbind reverses this.
 * Each view is found, cast, stored and, where needed, given a listener in one pass.
 */
package com.sylevo.cp365.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.MGAnimateTextView;

public class ShoppingCartActivity$$ViewBinder<T extends ShoppingCartActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first so the inherited fields are filled before this screen's own
        // views are looked up.
        super.bind(finder, target, source);

        // findRequiredView fails with the quoted description if the layout lacks the id, so a
        // missing view shows up at bind time rather than later as a null field.
        target.mrecyclerView = finder.castView((View) finder.findRequiredView(source, R.id.shopping_list_recyclerview, "field 'mrecyclerView'"), R.id.shopping_list_recyclerview, "field 'mrecyclerView'");
        target.tvTotalAmount = finder.castView((View) finder.findRequiredView(source, R.id.tv_total_amount, "field 'tvTotalAmount'"), R.id.tv_total_amount, "field 'tvTotalAmount'");
        View view;
        // The same view is stored as a field and given a listener, so it is looked up once and
        // kept in the shared view variable.
        view = (View) finder.findRequiredView(source, R.id.cb_selectAll, "field 'cb_selectAll' and method 'onSelectAllChanged'");
        target.cb_selectAll = finder.castView(view, R.id.cb_selectAll, "field 'cb_selectAll'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                        target.onSelectAllChanged(arg1);
                    }
                });
        target.mSwipeRefreshLayout = finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout_message, "field 'mSwipeRefreshLayout'"), R.id.swiperefreshlayout_message, "field 'mSwipeRefreshLayout'");
        target.llEditMode = finder.castView((View) finder.findRequiredView(source, R.id.ll_edit_mode, "field 'llEditMode'"), R.id.ll_edit_mode, "field 'llEditMode'");
        target.llSubmitMode = finder.castView((View) finder.findRequiredView(source, R.id.ll_sumit_mode, "field 'llSubmitMode'"), R.id.ll_sumit_mode, "field 'llSubmitMode'");
        view = (View) finder.findRequiredView(source, R.id.delete_button, "field 'tvDelete' and method 'onDeleAllSelectedMedicines'");
        target.tvDelete = finder.castView(view, R.id.delete_button, "field 'tvDelete'");
        // DebouncingOnClickListener filters out rapid repeated clicks, so a quick double tap does
        // not run onDeleAllSelectedMedicines twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onDeleAllSelectedMedicines();
                    }
                });
        view = (View) finder.findRequiredView(source, R.id.jiesuan_button, "field 'tvSubmit' and method 'onSubmit'");
        target.tvSubmit = finder.castView(view, R.id.jiesuan_button, "field 'tvSubmit'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onSubmit();
                    }
                });
    }

	/**
	 * The base unbind runs first, then every field this binder set is nulled so the activity holds
	 * no views after unbinding.
	 */
	@Override public void unbind(T target) {
        super.unbind(target);

        target.mrecyclerView = null;
        target.tvTotalAmount = null;
        target.cb_selectAll = null;
        target.mSwipeRefreshLayout = null;
        target.llEditMode = null;
        target.llSubmitMode = null;
        target.tvDelete = null;
        target.tvSubmit = null;
	}
}
