/*
 * Binds one department row's name text and selection image from the row view passed as source, and
 * clears them in unbind. It has no base binder, because a row has none of the activity's views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

/**
 * Binds the name and tick of a department row (choosetechofftwo_item).
 */
public class ChooseTechOffTwoGHActivity$ChooseTechOffViewHolder$$ViewBinder<T extends com.sylevo.cp365.ui.activity.ChooseTechOffTwoGHActivity.ChooseTechOffViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    // A row layout lacking either id makes binding throw, with the field name in the message.
    view = finder.findRequiredView(source, R.id.choosetechoff_item_tv_name, "field 'tv_item_name'");
    target.tv_item_name = finder.castView(view, R.id.choosetechoff_item_tv_name, "field 'tv_item_name'");
    view = finder.findRequiredView(source, R.id.choosetechoff_item_img, "field 'img_item_select'");
    target.img_item_select = finder.castView(view, R.id.choosetechoff_item_img, "field 'img_item_select'");
  }

  @Override public void unbind(T target) {
    target.tv_item_name = null;
    target.img_item_select = null;
  }
}
