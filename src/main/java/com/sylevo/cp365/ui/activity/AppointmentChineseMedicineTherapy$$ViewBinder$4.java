/*
 * Debounced click listener that the binder attaches to the patient_information_rl view. Each click
 * that passes ButterKnife's repeat-click debounce calls jumpToPersonInfo on the bound activity;
 * the view argument is not read.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentChineseMedicineTherapy$$ViewBinder$4 extends DebouncingOnClickListener
{
    final AppointmentChineseMedicineTherapy$$ViewBinder binder;
    final AppointmentChineseMedicineTherapy target;
    
    AppointmentChineseMedicineTherapy$$ViewBinder$4(AppointmentChineseMedicineTherapy$$ViewBinder binder, AppointmentChineseMedicineTherapy target)
    {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(View view)
    {
        target.jumpToPersonInfo();
    }
}
