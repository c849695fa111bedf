/*
 * newIntent stores its two values under redPacketId and redType, and createIntent stores its two
 * under needVoucherPrice and endDate. onCreate checks for needVoucherPrice to decide which pair to
 * read into the price and date views.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.sylevo.cp365.R;

/**
 * 红包详情: shows the two values it is started with.
 */
public class RedPacketDetailActivity extends BaseActivity {

    /**
     * BaseActivity.showRedPacketDialog passes its own two arguments here; its callers give it the
     * voucher price and the voucher end date.
     */
    public static Intent newIntent(Context context, String redPacketId, String redType) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.putExtra("redPacketId", redPacketId);
        intent.putExtra("redType", redType);
        return intent;
    }

    public static Intent createIntent(Context context, String needVoucherPrice, String endDate) {
        Intent intent = new Intent(context, RedPacketDetailActivity.class);
        intent.putExtra("needVoucherPrice", needVoucherPrice);
        intent.putExtra("endDate", endDate);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_red_packet_detail);
        getSupportActionBar().setTitle("红包详情");
        TextView priceTv = (TextView) findViewById(R.id.red_packet_price_tv);
        TextView dateTv = (TextView) findViewById(R.id.red_packet_date_tv);
        // Only the presence of needVoucherPrice decides. An intent from newIntent lacks it, so its
        // two values fill the price and date views instead. A createIntent call with a null price
        // still puts the key, so this branch is taken.
        if (getIntent().hasExtra("needVoucherPrice")) {
            priceTv.setText(getIntent().getStringExtra("needVoucherPrice"));
            dateTv.setText(getIntent().getStringExtra("endDate"));
        } else {
            priceTv.setText(getIntent().getStringExtra("redPacketId"));
            dateTv.setText(getIntent().getStringExtra("redType"));
        }
    }
}
