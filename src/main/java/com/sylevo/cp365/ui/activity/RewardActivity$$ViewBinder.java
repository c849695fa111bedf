/*
 * Binds the reward screen's views: the doctor's avatar, name, title, hospital and department, plus
 * the take_reward and delete_reward views. It runs the base class binding first, then binds eleven
 * fields. No listener is set on any of them here, so this binder only supplies references.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class RewardActivity$$ViewBinder<T extends RewardActivity> extends BaseActivity$$ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        // The doctor block comes first. Avatar, name, title, hospital and department are each a
        // required view cast to its field's type.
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
        // The four take_reward views follow. castView takes its target type from the field, so
        // changing a field's declared type also changes the class the layout view must have.
        view = finder.findRequiredView(source, R.id.take_reward_tv_anyway, "field 'takeRewardTvAnyway'");
        target.takeRewardTvAnyway = finder.castView(view, R.id.take_reward_tv_anyway, "field 'takeRewardTvAnyway'");
        view = finder.findRequiredView(source, R.id.take_reward_count_set, "field 'takeRewardCountSet'");
        target.takeRewardCountSet = finder.castView(view, R.id.take_reward_count_set, "field 'takeRewardCountSet'");
        view = finder.findRequiredView(source, R.id.take_reward_2, "field 'takeReward2'");
        target.takeReward2 = finder.castView(view, R.id.take_reward_2, "field 'takeReward2'");
        view = finder.findRequiredView(source, R.id.take_reward_rl_money, "field 'takeRewardRlMoney'");
        target.takeRewardRlMoney = finder.castView(view, R.id.take_reward_rl_money, "field 'takeRewardRlMoney'");
        // The delete icon and its enclosing layout are separate ids and separate fields, and both
        // must be in the layout.
        view = finder.findRequiredView(source, R.id.delete_reward_iv, "field 'deleteRewardIv'");
        target.deleteRewardIv = finder.castView(view, R.id.delete_reward_iv, "field 'deleteRewardIv'");
        view = finder.findRequiredView(source, R.id.delete_reward_ll, "field 'deleteRewardLl'");
        target.deleteRewardLl = finder.castView(view, R.id.delete_reward_ll, "field 'deleteRewardLl'");
    }

    @Override public void unbind(T target) {
        // The base fields are released first, then all eleven of this screen's, in the same order
        // as bind.
        super.unbind(target);

        target.evaluationDoctorAvatar = null;
        target.doctorTvName = null;
        target.doctorsTitle = null;
        target.doctorBelongHospital = null;
        target.doctorBelongDepartment = null;
        target.takeRewardTvAnyway = null;
        target.takeRewardCountSet = null;
        target.takeReward2 = null;
        target.takeRewardRlMoney = null;
        target.deleteRewardIv = null;
        target.deleteRewardLl = null;
    }
}
