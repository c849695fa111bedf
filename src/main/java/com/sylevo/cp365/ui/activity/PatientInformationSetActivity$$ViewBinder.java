/*
 * Wires PatientInformationSetActivity's views for ButterKnife. bind first lets the BaseActivity
 * binder run. It then looks up six required views by id, casts each into the matching target
 * field, and hooks the choose_tv view to target.clickChoose. unbind undoes the field half of this
 * after the base unbind, so the two methods must change together whenever a bound field is added
 * or removed.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

public class PatientInformationSetActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.PatientInformationSetActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The base binder runs first, so fields it owns are set before this subclass's views.
    super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description when the id is absent, so a layout
    // without this view fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.check_yes, "field 'checkYes'");
    target.checkYes = finder.castView(view, R.id.check_yes, "field 'checkYes'");
    view = finder.findRequiredView(source, R.id.check_no, "field 'checkNo'");
    target.checkNo = finder.castView(view, R.id.check_no, "field 'checkNo'");
    view = finder.findRequiredView(source, R.id.agechooselistview, "field 'agechooselistview'");
    target.agechooselistview = finder.castView(view, R.id.agechooselistview, "field 'agechooselistview'");
    view = finder.findRequiredView(source, R.id.patient_relationship_tv, "field 'patientRelationshipTv'");
    target.patientRelationshipTv = finder.castView(view, R.id.patient_relationship_tv, "field 'patientRelationshipTv'");
    view = finder.findRequiredView(source, R.id.patient_info_name_et, "field 'patient_name_et'");
    target.patient_name_et = finder.castView(view, R.id.patient_info_name_et, "field 'patient_name_et'");
    view = finder.findRequiredView(source, R.id.patient_info_idcard_et, "field 'patient_idcard_et'");
    target.patient_idcard_et = finder.castView(view, R.id.patient_info_idcard_et, "field 'patient_idcard_et'");
    view = finder.findRequiredView(source, R.id.choose_tv, "method 'clickChoose'");
    // The debouncing listener drops rapid repeat clicks, so a quick double tap yields one
    // clickChoose call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View clicked
      ) {
        target.clickChoose();
      }
    });
  }

  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulls the fields bind assigned, so the activity stops holding these views after unbinding.
    target.checkYes = null;
    target.checkNo = null;
    target.agechooselistview = null;
    target.patientRelationshipTv = null;
    target.patient_name_et = null;
    target.patient_idcard_et = null;
  }
}
