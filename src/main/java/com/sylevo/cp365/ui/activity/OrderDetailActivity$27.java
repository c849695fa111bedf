/*
 * Broadcast receiver that sets the "iscreatesharedialog" setting to true when an intent carries a
 * true "key_weixinshare" extra. Null intents and other extras are ignored, and the flag is never
 * reset here.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.sylevo.cp365.util.CaiboSetting;

class OrderDetailActivity$27 extends BroadcastReceiver {
    final OrderDetailActivity activity;

    OrderDetailActivity$27(OrderDetailActivity outer) {
        this.activity = outer;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null && intent.getBooleanExtra("key_weixinshare", false)) {
            CaiboSetting.putBoolean(this.activity, "iscreatesharedialog", true);
        }
    }
}
