/*
 * Binds the two text fields of a doctor list row, the name view and the title view, from the row's
 * item view. Both ids must be present, and both fields are nulled on unbind.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class ChooseDoctorListActivity$DotorListViewHolder$$ViewBinder<T extends ChooseDoctorListActivity.DotorListViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.doctor_list_name_tv, "field 'tvDoctorName'");
    target.tvDoctorName = finder.castView(view, R.id.doctor_list_name_tv, "field 'tvDoctorName'");
    view = finder.findRequiredView(source, R.id.doctor_list_zhicheng_tv, "field 'tvDoctorZhiCheng'");
    target.tvDoctorZhiCheng = finder.castView(view, R.id.doctor_list_zhicheng_tv, "field 'tvDoctorZhiCheng'");
  }

  /**
   * After this the holder must be bound again before its text views are touched.
   */
  @Override public void unbind(T target) {
    target.tvDoctorName = null;
    target.tvDoctorZhiCheng = null;
  }
}
