/*
 * Debounced click listener that the binder attaches to the service_tv_time view. Each click that
 * survives ButterKnife's debounce of rapid repeats calls clickTime on the bound activity; the view
 * argument is not read.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentChineseMedicineTherapy$$ViewBinder$3 extends DebouncingOnClickListener
{
    final AppointmentChineseMedicineTherapy$$ViewBinder binder;
    final AppointmentChineseMedicineTherapy target;
    
    AppointmentChineseMedicineTherapy$$ViewBinder$3(AppointmentChineseMedicineTherapy$$ViewBinder binder, AppointmentChineseMedicineTherapy target)
    {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(View view)
    {
        target.clickTime();
    }
}
