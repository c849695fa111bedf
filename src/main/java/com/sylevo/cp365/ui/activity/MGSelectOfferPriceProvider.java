/*
 * Loads one registration order, then either tells the user that no assistant has offered yet or
 * shows the offer with its count, price, introduction and a countdown. Tapping the select button
 * sends confirmOrder for the order and the signed-in user, and the screen closes once the server
 * answers with code "0000". Both requests show a waiting dialog that is closed on success and on
 * failure alike.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Door;
import com.sylevo.cp365.caibodata.RegistrationOrderDetailBean;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * Shows the offer made for a registration order (getRegistrationOrderDetail: offerDoctorCount,
 * offerPrice and the assistant) and lets the user accept it with confirmOrder. Extras: "orderId",
 * and "time", the order's elapsed time in ms, which gives the minutes left of the 30-minute window.
 */
public class MGSelectOfferPriceProvider extends BaseActivity {

    TextView tipTv;
    View offerItem;
    TextView nameTv;
    TextView priceTv;
    TextView introTv;

    /**
     * Stays empty when the intent carries no "orderId", and is then sent as is to both requests.
     */
    String orderId = "";
    long elapsedTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_offer_provider);
        if (getIntent().hasExtra("orderId")) orderId = getIntent().getStringExtra("orderId");
        elapsedTime = getIntent().getLongExtra("time", 0);

        tipTv = (TextView) findViewById(R.id.offer_tip_tv);
        offerItem = findViewById(R.id.offer_item_ll);
        nameTv = (TextView) findViewById(R.id.offer_name_tv);
        priceTv = (TextView) findViewById(R.id.offer_price_tv);
        introTv = (TextView) findViewById(R.id.offer_intro_tv);
        findViewById(R.id.offer_select_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectOffer();
            }
        });

        showDialog("正在联网，请稍后...");
        bindObservable(mAppClient.getRegistrationOrderDetail(orderId, "0"), new Action1<RegistrationOrderDetailBean>() {
            @Override
            public void call(RegistrationOrderDetailBean bean) {
                closeDialog();
                showOffer(bean);
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }

    private void showOffer(RegistrationOrderDetailBean bean) {
        // When the offer count is missing, empty or "0", the offer row is hidden and only the
        // waiting message is shown.
        if (TextUtils.isEmpty(bean.offerDoctorCount) || "0".equals(bean.offerDoctorCount)) {
            tipTv.setText("暂时还没有就医助理报价，请耐心等待");
            offerItem.setVisibility(View.GONE);
            return;
        }
        // Integer division drops partial minutes: an elapsed time of 754000 ms is 12 whole
        // minutes, leaving 18. At 30 minutes or more the value is zero or negative, and the time
        // clause is left out of the tip.
        long minutesLeft = 30 - elapsedTime / 60000;
        tipTv.setText("共" + bean.offerDoctorCount + "位就医助理为您报价"
                + (minutesLeft > 0 ? "，请在" + minutesLeft + "分钟内选择" : ""));
        // A missing doctorName leaves just the label.
        nameTv.setText("就医助理  " + (TextUtils.isEmpty(bean.doctorName) ? "" : bean.doctorName));
        priceTv.setText(bean.offerPrice + "元");
        introTv.setText(bean.serverUserIntroduction);
        offerItem.setVisibility(View.VISIBLE);
    }

    private void selectOffer() {
        showDialog("请稍后");
        bindObservable(mAppClient.confirmOrder(orderId, CaiboApp.getInstance().getAccount().userId), new Action1<Door>() {
            @Override
            public void call(Door door) {
                closeDialog();
                // Any other code keeps the screen open and shows the server's message, so the user
                // can try again.
                if ("0000".equals(door.getCode())) {
                    showToast("已选择就医助理");
                    finish();
                } else {
                    showToast(door.getMessage());
                }
            }
        }, new ErrorAction(this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);
                closeDialog();
            }
        });
    }
}
