/*
 * Handles the OfferPriceNumber reply: it first closes the progress dialog, then, on code "0000",
 * starts the countdown once and switches the tip and status views by whether getNum is positive;
 * any other code shows the server message as a toast. Both timestamps are parsed with the same
 * "yyyy-MM-dd HH:mm:ss" pattern, so createTimeText (set by the detail callback) and the server's
 * current time must both follow it, or a ParseException skips that block.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import com.sylevo.cp365.caibodata.OfferPriceNumber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

class MGRegistrationOrderActivity$11 implements Action1 {
    final MGRegistrationOrderActivity activity;

    MGRegistrationOrderActivity$11(final MGRegistrationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        final OfferPriceNumber offerPriceNumber = (OfferPriceNumber)o;
        this.activity.closeDialog();
        if (offerPriceNumber.getCode().equals("0000")) {
            // isSharing is set before parsing, so the countdown is attempted at most once while
            // the flag stays true, even if the parse fails or this reply arrives again.
            if (!this.activity.isSharing) {
                this.activity.isSharing = true;
                long n;
                try {
                    n = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.activity.createTimeText).getTime();
                    // Elapsed seconds = (server current time - order create time) / 1000, using
                    // the server clock rather than the device clock.
                    n = (new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(offerPriceNumber.getCurTime()).getTime() - n) / 1000L;
                    // Orders older than 1800 s get no countdown. For example, created at 10:00:00
                    // with server time 10:12:30 gives n = 750 and a countdown of 1800 - 750 = 1050
                    // s.
                    if (n <= 1800) {
                        MGRegistrationOrderActivity.startCountDown(this.activity, (int)(1800 - n));
                    }
                }
                catch (ParseException ex) {
                    ex.printStackTrace();
                }
            }
            // A positive count shows the fixed waiting texts and hides both the status block and
            // the provider button; zero or less keeps the button hidden but shows the status
            // block.
            if (offerPriceNumber.getNum() > 0) {
                this.activity.tvOrderRadarTipTitle.setText("\u5c31\u533b\u52a9\u7406\u6b63\u5728\u4e3a\u60a8\u786e\u8ba4");
                try {
                    final Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(offerPriceNumber.getCurTime());
                    new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(this.activity.createTimeText).getTime();
                    date.getTime();
                    this.activity.tvOrderRadarTipDetail.setText("\u5c31\u533b\u52a9\u7406\u4f1a\u572830\u5206\u949f\u5185\u7ed9\u60a8\u901a\u77e5\uff0c\u8bf7\u8010\u5fc3\u7b49\u5f85");
                }
                catch (ParseException ex2) {
                    ex2.printStackTrace();
                }
                this.activity.orderDetailStatus.setVisibility(View.INVISIBLE);
                this.activity.btSelectProvider.setVisibility(View.GONE);
            }
            else {
                this.activity.btSelectProvider.setVisibility(View.GONE);
                this.activity.orderDetailStatus.setVisibility(View.VISIBLE);
            }
        }
        else {
            this.activity.showToast(offerPriceNumber.getMessage());
        }
    }
}
