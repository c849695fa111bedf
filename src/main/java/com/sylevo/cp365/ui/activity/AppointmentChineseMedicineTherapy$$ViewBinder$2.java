/*
 * Debounced click listener that the binder attaches to the voice_ll view. Each click that
 * ButterKnife's DebouncingOnClickListener lets through, after it filters rapid repeats, calls
 * showInputMen on the bound activity, ignoring the clicked view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentChineseMedicineTherapy$$ViewBinder$2 extends DebouncingOnClickListener
{
    final AppointmentChineseMedicineTherapy$$ViewBinder binder;
    final AppointmentChineseMedicineTherapy target;
    
    AppointmentChineseMedicineTherapy$$ViewBinder$2(AppointmentChineseMedicineTherapy$$ViewBinder binder, AppointmentChineseMedicineTherapy target)
    {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(View view)
    {
        target.showInputMen();
    }
}
