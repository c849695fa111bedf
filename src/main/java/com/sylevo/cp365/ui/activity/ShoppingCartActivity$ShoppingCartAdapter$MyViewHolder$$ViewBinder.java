/*
 * Binds one cart row's views to its view holder and routes its checkbox, reduce and add events to
 * the holder's methods. bind stores the delete label, checkbox, image, name, standard, price,
 * reduce button, count and content layout. It attaches a click and a long-click listener to each
 * of the reduce and add buttons. unbind nulls each stored field.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ShoppingCartActivity$ShoppingCartAdapter$MyViewHolder$$ViewBinder<T extends ShoppingCartActivity.ShoppingCartAdapter.MyViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {

        // findRequiredView fails with the quoted description when the row layout has no view with
        // this id.
        target.tvDelete = finder.castView((View) finder.findRequiredView(source, R.id.tv_delete, "field 'tvDelete'"), R.id.tv_delete, "field 'tvDelete'");
        View view;
        view = (View) finder.findRequiredView(source, R.id.pro_checkbox, "field 'proCheckbox' and method 'onMedicineItemCheckgeChanged'");
        target.proCheckbox = finder.castView(view, R.id.pro_checkbox, "field 'proCheckbox'");
        ((CompoundButton) view).setOnCheckedChangeListener(
                new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                        target.onMedicineItemCheckgeChanged(arg1);
                    }
                });
        target.proImage = finder.castView((View) finder.findRequiredView(source, R.id.pro_image, "field 'proImage'"), R.id.pro_image, "field 'proImage'");
        target.tvMedicineName = finder.castView((View) finder.findRequiredView(source, R.id.tv_medicine_name, "field 'tvMedicineName'"), R.id.tv_medicine_name, "field 'tvMedicineName'");
        target.tvMedicineStandard = finder.castView((View) finder.findRequiredView(source, R.id.tv_medicine_standard, "field 'tvMedicineStandard'"), R.id.tv_medicine_standard, "field 'tvMedicineStandard'");
        target.tvPrice = finder.castView((View) finder.findRequiredView(source, R.id.tv_medicine_price, "field 'tvPrice'"), R.id.tv_medicine_price, "field 'tvPrice'");
        view = (View) finder.findRequiredView(source, R.id.tv_reduce, "field 'tvReduce', method 'onReduceMedicineCount', and method 'onReduceLongClick'");
        target.tvReduce = finder.castView(view, R.id.tv_reduce, "field 'tvReduce'");
        // Debounced so a rapid double tap does not lower the count twice.
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onReduceMedicineCount();
                    }
                });
        // The holder's boolean is returned to Android; true consumes the long press, so the plain
        // click is not also delivered on release.
        view.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View p0) {
                        return target.onReduceLongClick();
                    }
                });
        target.tvCount = finder.castView((View) finder.findRequiredView(source, R.id.tv_count, "field 'tvCount'"), R.id.tv_count, "field 'tvCount'");
        target.layoutContent = finder.castView((View) finder.findRequiredView(source, R.id.layout_content, "field 'layoutContent'"), R.id.layout_content, "field 'layoutContent'");
        // The add button is not kept as a field, only given listeners, so unbind has nothing to
        // null for it.
        view = (View) finder.findRequiredView(source, R.id.tv_add, "method 'onAddMedicineCount' and method 'onAddLongClick'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onAddMedicineCount();
                    }
                });
        view.setOnLongClickListener(
                new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View p0) {
                        return target.onAddLongClick();
                    }
                });
    }

	/**
	 * Only fields are cleared; the listeners stay on the views.
	 */
	@Override public void unbind(T target) {
        target.tvDelete = null;
        target.proCheckbox = null;
        target.proImage = null;
        target.tvMedicineName = null;
        target.tvMedicineStandard = null;
        target.tvPrice = null;
        target.tvReduce = null;
        target.tvCount = null;
        target.layoutContent = null;
	}
}
