/*
 * Fills a result-row holder with its eight child views, each found by id in the row layout and
 * cast to the field's type. Unlike the fragment binder, it has no base class to defer to and sets
 * no listeners; the row click is attached in onBindViewHolder instead. unbind clears exactly the
 * fields that bind set.
 */
package com.sylevo.cp365.ui.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;
import com.sylevo.cp365.customview.CircleImageView;

/**
 * Used when the holder's constructor calls ButterKnife.bind(this, itemView), with the row view as
 * the source.
 */
public class SearchDoctorFragment$TzSearchDoctorAdapter$TzSearchViewHolder$$ViewBinder<T extends SearchDoctorFragment.TzSearchDoctorAdapter.TzSearchViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T holder, Object source) {
        // findRequiredView fails with the description string when the row lacks the id, so every
        // id here must exist in the row layout.
        holder.img_item_head = ((CircleImageView) finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_img_head, "field 'img_item_head'"), R.id.doctordetails_img_head, "field 'img_item_head'"));
        holder.tv_item_love = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_headzan, "field 'tv_item_love'"), R.id.doctordetails_tv_headzan, "field 'tv_item_love'"));
        holder.tv_item_name = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_name, "field 'tv_item_name'"), R.id.doctordetails_tv_name, "field 'tv_item_name'"));
        holder.tv_item_type = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_type, "field 'tv_item_type'"), R.id.doctordetails_tv_type, "field 'tv_item_type'"));
        holder.tv_item_distance = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_distance, "field 'tv_item_distance'"), R.id.doctordetails_tv_distance, "field 'tv_item_distance'"));
        holder.tv_item_greed = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_greed, "field 'tv_item_greed'"), R.id.doctordetails_tv_greed, "field 'tv_item_greed'"));
        holder.tv_item_desc = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.doctordetails_tv_desc, "field 'tv_item_desc'"), R.id.doctordetails_tv_desc, "field 'tv_item_desc'"));
        // The divider needs no cast because the field is a plain View; onBindViewHolder hides it
        // on the first row.
        holder.view_item_line = ((View) finder.findRequiredView(source, R.id.doctordetails_view_line, "field 'view_item_line'"));
    }

    @Override
    public void unbind(T holder) {
        // Clearing each reference leaves the holder holding none of the row's views after
        // unbinding.
        holder.img_item_head = null;
        holder.tv_item_love = null;
        holder.tv_item_name = null;
        holder.tv_item_type = null;
        holder.tv_item_distance = null;
        holder.tv_item_greed = null;
        holder.tv_item_desc = null;
        holder.view_item_line = null;
    }
}
