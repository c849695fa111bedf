/*
 * Debounced click listener for the avatar image; accepted taps call clickHeaderIv, which opens the
 * camera-or-gallery dialog.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class PersonalCenterFragment$$ViewBinder$3 extends DebouncingOnClickListener {
    final PersonalCenterFragment$$ViewBinder binder;
    final PersonalCenterFragment target;

    PersonalCenterFragment$$ViewBinder$3(PersonalCenterFragment$$ViewBinder binder, PersonalCenterFragment target) {
        this.binder = binder;
        this.target = target;
    }

    @Override
    public void doClick(View view) {
        // Debouncing matters here because each call builds and shows a new photo dialog.
        this.target.clickHeaderIv();
    }
}
