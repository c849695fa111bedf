/*
 * Debounced click listener for the order row; accepted taps call clickMyOrder, which opens
 * MyOrderListActivity with argument 1.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalCenterFragment$$ViewBinder$15 extends DebouncingOnClickListener {
    final PersonalCenterFragment$$ViewBinder binder;
    final PersonalCenterFragment target;

    PersonalCenterFragment$$ViewBinder$15(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Differs from the my-ask listener only in the fragment method it calls.
        this.target.clickMyOrder();
    }
}
