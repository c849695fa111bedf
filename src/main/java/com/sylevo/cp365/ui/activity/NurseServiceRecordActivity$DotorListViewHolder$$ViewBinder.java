/*
 * Binds the count and time text views of one service record row into its view holder. It has no
 * base binding to run first, since the holder implements ViewBinder directly rather than extending
 * an activity binder.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class NurseServiceRecordActivity$DotorListViewHolder$$ViewBinder<T extends NurseServiceRecordActivity.DotorListViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each id must exist in the source, and each view must have its field's type; otherwise
     * binding fails with the quoted field name.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.nurse_service_record_count_tv, "field 'tvRecordCount'");
        target.tvRecordCount = finder.castView(view, R.id.nurse_service_record_count_tv, "field 'tvRecordCount'");
        view = finder.findRequiredView(source, R.id.nurse_service_record_time_tv, "field 'tvRecordTime'");
        target.tvRecordTime = finder.castView(view, R.id.nurse_service_record_time_tv, "field 'tvRecordTime'");
    }

    @Override public void unbind(T target) {
        target.tvRecordCount = null;
        target.tvRecordTime = null;
    }
}
