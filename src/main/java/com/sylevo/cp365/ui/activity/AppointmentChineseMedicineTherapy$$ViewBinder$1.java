/*
 * Debounced click listener that the binder attaches to the text_et view. ButterKnife's
 * DebouncingOnClickListener drops rapid repeat clicks, and each click it lets through calls
 * showKeyBoard on the bound activity, ignoring the clicked view.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AppointmentChineseMedicineTherapy$$ViewBinder$1 extends DebouncingOnClickListener
{
    final AppointmentChineseMedicineTherapy$$ViewBinder binder;
    final AppointmentChineseMedicineTherapy target;
    
    AppointmentChineseMedicineTherapy$$ViewBinder$1(AppointmentChineseMedicineTherapy$$ViewBinder binder, AppointmentChineseMedicineTherapy target)
    {
        this.binder = binder;
        this.target = target;
    }
    
    @Override
    public void doClick(View view)
    {
        target.showKeyBoard();
    }
}
