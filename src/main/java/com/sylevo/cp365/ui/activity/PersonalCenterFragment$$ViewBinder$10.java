/*
 * Debounced click listener for the settings row; each accepted tap calls clickSettings, which
 * opens SettingActivity or the login screen.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalCenterFragment$$ViewBinder$10 extends DebouncingOnClickListener {
    final PersonalCenterFragment$$ViewBinder binder;
    final PersonalCenterFragment target;

    PersonalCenterFragment$$ViewBinder$10(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // DebouncingOnClickListener calls this in place of onClick, so rapid repeat taps are
        // filtered first.
        this.target.clickSettings();
    }
}
