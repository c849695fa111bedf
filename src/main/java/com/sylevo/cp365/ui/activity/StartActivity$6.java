/*
 * Delayed step for the no-password case that opens DummyActivity on the first run and MainActivity
 * after that, then closes the start screen.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;

import com.sylevo.cp365.util.CaiboSetting;

class StartActivity$6 implements Runnable {
    StartActivity$6(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // The flag is set only after DummyActivity is launched, so the first run shows it once and
        // later runs go to MainActivity.
        if (CaiboSetting.getBoolean(activity, "isDummy", false)) {
            Intent it = new Intent(activity, MainActivity.class);
            activity.startActivity(it);
        } else {
            Intent it = new Intent(activity, DummyActivity.class);
            activity.startActivity(it);
            CaiboSetting.putBoolean(activity, "isDummy", true);
        }
        activity.finish();
    }

    final StartActivity activity;
}
