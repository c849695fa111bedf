/*
 * Handler that, on message what 1, posts a new message with what 2 to the activity's delayHandler
 * after 3000 ms. Every other what is ignored.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Handler;
import android.os.Message;

class OrderDetailActivity$3 extends Handler {
    final OrderDetailActivity activity;

    OrderDetailActivity$3(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                // A fresh message is obtained because msg is recycled once handleMessage returns.
                Message message = Message.obtain();
                message.what = 2;
                this.activity.delayHandler.sendMessageDelayed(message, 3000);
                return;
            default:
                return;
        }
    }
}
