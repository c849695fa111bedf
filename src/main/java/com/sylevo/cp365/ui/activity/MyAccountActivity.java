package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.UserData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * 我的账户: the usable balance from getUserInfo, shown as "X 元" like ChargeActivity; reloaded on
 * every resume, so it is current after a recharge.
 */
public class MyAccountActivity extends BaseActivity {
    @Bind(R.id.myaccount_balance_tv)
    TextView balanceTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_account);
    }

    @Override
    protected void onResume() {
        super.onResume();
        bindObservable(mAppClient.getUserInfo(getUserId_2()), new Action1<UserData>() {
            @Override
            public void call(UserData data) {
                if ("0000".equals(data.getCode())) {
                    balanceTv.setText(data.getUser().getAbleUseFee() + " 元");
                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(this));
    }
}
