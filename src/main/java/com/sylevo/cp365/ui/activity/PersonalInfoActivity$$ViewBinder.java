/*
 * Binds the four profile text views (name, sex, mobile and ID card) into PersonalInfoActivity
 * after the base binding, and nulls them on unbind. The activity's onCreate sets their texts, so
 * they must be bound by then.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.sylevo.cp365.R;

public class PersonalInfoActivity$$ViewBinder<T extends PersonalInfoActivity> extends BaseActivity$$ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        super.bind(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.personalinfo_name_tv, "field 'nameTv'");
        // The explicit TextView cast matches the field type. castView itself fails with the field
        // description if the view is of another class.
        target.nameTv = (TextView) finder.castView(view, R.id.personalinfo_name_tv, "field 'nameTv'");
        view = finder.findRequiredView(source, R.id.personalinfo_sex_tv, "field 'sexTv'");
        target.sexTv = (TextView) finder.castView(view, R.id.personalinfo_sex_tv, "field 'sexTv'");
        view = finder.findRequiredView(source, R.id.personalinfo_mobile_tv, "field 'mobileTv'");
        target.mobileTv = (TextView) finder.castView(view, R.id.personalinfo_mobile_tv, "field 'mobileTv'");
        view = finder.findRequiredView(source, R.id.personalinfo_idcard_tv, "field 'idCardTv'");
        target.idCardTv = (TextView) finder.castView(view, R.id.personalinfo_idcard_tv, "field 'idCardTv'");
    }

    @Override
    public void unbind(T target) {
        super.unbind(target);

        target.nameTv = null;
        target.sexTv = null;
        target.mobileTv = null;
        target.idCardTv = null;
    }
}
