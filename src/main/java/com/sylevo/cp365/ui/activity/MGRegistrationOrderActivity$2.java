/*
 * Countdown timer that ticks every second, shows the remaining time in cloneTimeTv, and hides that
 * view when it finishes.
 */
package com.sylevo.cp365.ui.activity;

import android.os.CountDownTimer;
import android.view.View;

import java.util.Date;

class MGRegistrationOrderActivity$2 extends CountDownTimer {
    final MGRegistrationOrderActivity activity;

    MGRegistrationOrderActivity$2(final MGRegistrationOrderActivity activity, final long n) {
        super(n, 1000L);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.cloneTimeTv.setVisibility(View.GONE);
    }

    @Override
    public void onTick(final long n) {
        this.activity.cloneTimeTv.setVisibility(View.VISIBLE);
        final Date date;
        (date = new Date()).setMinutes((int)n / 1000 / 60);
        date.setSeconds((int)n / 1000 % 60);
        this.activity.cloneTimeTv.setText(MGRegistrationOrderActivity.minuteSecondFormat.format(date));
    }
}
