/*
 * Connects EvaluationActivity's view fields to the views in its layout, wires the submit button,
 * and later clears those fields again. bind looks up each required view by resource id, casts it
 * to the field's declared type and stores it on the target. The evaluation button instead gets a
 * click listener that calls submit(). unbind nulls the same fields so the activity keeps no view
 * references after release. Both methods first run the BaseActivity binder, so the base-class
 * fields are handled before these.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class EvaluationActivity$$ViewBinder<T extends EvaluationActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * The activity is the source, so every id below must exist in the layout set before
     * ButterKnife.bind; findRequiredView fails with the quoted field description when one is
     * absent.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Lets BaseActivity's binder set its own fields first; the lookups below do not depend on
        // one another or on the base.
        super.bind(finder, target, source);

        View view;
        // Each pair finds the view, then casts it to the field's type; the description string is
        // what appears in the error if the view is missing or of the wrong type.
        view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        target.toolbarActionbar = finder.castView(view, R.id.toolbar_actionbar, "field 'toolbarActionbar'");
        view = finder.findRequiredView(source, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
        target.evaluationDoctorAvatar = finder.castView(view, R.id.evaluation_doctor_avatar, "field 'evaluationDoctorAvatar'");
        view = finder.findRequiredView(source, R.id.doctor_tv_name, "field 'doctorTvName'");
        target.doctorTvName = finder.castView(view, R.id.doctor_tv_name, "field 'doctorTvName'");
        view = finder.findRequiredView(source, R.id.doctors_title, "field 'doctorsTitle'");
        target.doctorsTitle = finder.castView(view, R.id.doctors_title, "field 'doctorsTitle'");
        view = finder.findRequiredView(source, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
        target.doctorBelongHospital = finder.castView(view, R.id.doctor_belong_hospital, "field 'doctorBelongHospital'");
        view = finder.findRequiredView(source, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
        target.doctorBelongDepartment = finder.castView(view, R.id.doctor_belong_department, "field 'doctorBelongDepartment'");
        view = finder.findRequiredView(source, R.id.rb_patient_evaluation, "field 'rbPatientEvaluation'");
        target.rbPatientEvaluation = finder.castView(view, R.id.rb_patient_evaluation, "field 'rbPatientEvaluation'");
        view = finder.findRequiredView(source, R.id.evaluation_content_ll, "field 'evaluationContentLl'");
        target.evaluationContentLl = finder.castView(view, R.id.evaluation_content_ll, "field 'evaluationContentLl'");
        view = finder.findRequiredView(source, R.id.evaluation_et_input, "field 'evaluationEtInput'");
        target.evaluationEtInput = finder.castView(view, R.id.evaluation_et_input, "field 'evaluationEtInput'");
        view = finder.findRequiredView(source, R.id.id_flowlayout, "field 'mFlowlayout'");
        target.mFlowlayout = finder.castView(view, R.id.id_flowlayout, "field 'mFlowlayout'");
        view = finder.findRequiredView(source, R.id.separate, "field 'separate'");
        target.separate = finder.castView(view, R.id.separate, "field 'separate'");
        view = finder.findRequiredView(source, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
        target.evaluationNurseGetMoneyLl = finder.castView(view, R.id.evaluation_nurse_get_money_ll, "field 'evaluationNurseGetMoneyLl'");
        view = finder.findRequiredView(source, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
        target.evaluationMoneyEveryTimeTv = finder.castView(view, R.id.evaluation_money_every_time_tv, "field 'evaluationMoneyEveryTimeTv'");
        view = finder.findRequiredView(source, R.id.evaluation_ll, "field 'evaluationLl'");
        target.evaluationLl = finder.castView(view, R.id.evaluation_ll, "field 'evaluationLl'");
        // Field names and ids do not match in style here (tv_voucher_price is bound to
        // evaluation_voucher_parice_tv), so renaming either one means editing both this binding
        // and the id.
        view = finder.findRequiredView(source, R.id.evaluation_voucher_parice_tv, "field 'tv_voucher_price'");
        target.tv_voucher_price = finder.castView(view, R.id.evaluation_voucher_parice_tv, "field 'tv_voucher_price'");
        view = finder.findRequiredView(source, R.id.evaluation_voucher_money_tv, "field 'tv_voucher_money'");
        target.tv_voucher_money = finder.castView(view, R.id.evaluation_voucher_money_tv, "field 'tv_voucher_money'");
        view = finder.findRequiredView(source, R.id.evaluation_coupons_ll, "field 'evaluation_coupons_ll'");
        target.evaluation_coupons_ll = finder.castView(view, R.id.evaluation_coupons_ll, "field 'evaluation_coupons_ll'");
        // The button is looked up only to attach a listener and no field holds it, which is why
        // unbind has nothing to null for it.
        view = finder.findRequiredView(source, R.id.evaluation_btn, "method 'submit'");
        view.setOnClickListener(
                new butterknife.internal.DebouncingOnClickListener() {
                    @Override public void doClick(
                            View p0
                    ) {
                        target.submit();
                    }
                });
    }

    /**
     * Nulls each of the fields bound above, after the base unbind; any code that reaches these
     * fields after this point, such as a late network callback, finds null.
     */
    @Override public void unbind(T target) {
        super.unbind(target);

        target.toolbarActionbar = null;
        target.evaluationDoctorAvatar = null;
        target.doctorTvName = null;
        target.doctorsTitle = null;
        target.doctorBelongHospital = null;
        target.doctorBelongDepartment = null;
        target.rbPatientEvaluation = null;
        target.evaluationContentLl = null;
        target.evaluationEtInput = null;
        target.mFlowlayout = null;
        target.separate = null;
        target.evaluationNurseGetMoneyLl = null;
        target.evaluationMoneyEveryTimeTv = null;
        target.evaluationLl = null;
        target.tv_voucher_price = null;
        target.tv_voucher_money = null;
        target.evaluation_coupons_ll = null;
    }
}
