/*
 * Shows the booking number from the "orderid" extra and, when the button is tapped, asks the
 * server through mAppClient to cancel that booking for the logged-in user. A wait dialog covers
 * the request. Every reply's message is toasted, and the screen closes only when the reply code is
 * "0000".
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Cancel;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * 取消预约: cancels the paid order of extra "orderid"; the server refunds the payment less 25%.
 */
public class CancelOderActivity extends BaseActivity {

    String orderId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancel_order);
        getSupportActionBar().setTitle("取消预约");
        // getStringExtra returns null when the extra is absent. That replaces the empty default,
        // and the label then reads "预约号 null".
        orderId = getIntent().getStringExtra("orderid");
        ((TextView) findViewById(R.id.cancel_order_id_tv)).setText("预约号 " + orderId);
        findViewById(R.id.cancel_order_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelOrder();
            }
        });
    }

    private void cancelOrder() {
        showDialog("请稍后");
        // The call reads userId from the stored account, so an account must be present. The third
        // argument "0" is passed through unchanged.
        bindObservable(mAppClient.cancelOrder(orderId, CaiboApp.getInstance().getAccount().userId, "0"),
                new Action1<Cancel>() {
                    @Override
                    public void call(Cancel cancel) {
                        closeDialog();
                        showToast(cancel.getMessage());
                        // Any other code leaves the screen open after the toast.
                        if ("0000".equals(cancel.getCode())) {
                            finish();
                        }
                    }
                }, new ErrorAction(this) {
                    // The base error handling runs first, then the dialog opened in cancelOrder is
                    // closed, because the success path that would close it never runs.
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        closeDialog();
                    }
                });
    }
}
