/*
 * Reads the order id from the launch intent, fetches that order's detail and writes it into one
 * text view as labelled lines. A reply code other than "0000" shows the server message and leaves
 * the text unset. Errors go to ErrorAction.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * 订单详情 of the order in extra "orderid" (roles 004/005), shown as plain text lines.
 */
public class HyOrderNewActivity extends BaseActivity {

    String orderId = "";
    TextView detailTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_plain_detail);
        getSupportActionBar().setTitle("订单详情");
        detailTv = (TextView) findViewById(R.id.plain_order_detail_tv);
        orderId = getIntent().getStringExtra("orderid");
        // No progress dialog is shown, so neither callback has a dialog to close.
        bindObservable(mAppClient.getOrderDetail(orderId), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData result) {
                if (!"0000".equals(result.getCode())) {
                    showToast(result.getMessage());
                    return;
                }
                MakeAppointmentDetailData.DataEntity data = result.getData();
                // The first line uses the id from the intent, not from the reply; string
                // concatenation writes any null value as "null".
                detailTv.setText("预约号 " + orderId
                        + "\n服务 " + data.getService() + " " + data.getSubService()
                        + "\n金额 " + data.getPrice()
                        + "\n服务时间 " + data.getServiceTimeStart()
                        + "\n地址 " + data.getAddress()
                        + "\n发布时间 " + data.getCreateTime());
            }
        }, new ErrorAction(this));
    }
}
