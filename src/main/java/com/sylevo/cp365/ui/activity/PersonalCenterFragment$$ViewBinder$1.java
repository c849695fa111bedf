/*
 * Debounced click listener for the quit button; each accepted tap calls clickQuitBtn, which opens
 * the logout confirmation dialog.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalCenterFragment$$ViewBinder$1 extends DebouncingOnClickListener {
    final PersonalCenterFragment$$ViewBinder binder;
    final PersonalCenterFragment target;

    PersonalCenterFragment$$ViewBinder$1(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // The view argument is ignored; only the stored target is used.
        this.target.clickQuitBtn();
    }
}
