package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.util.StringUtil;

/**
 * Shows the account's real-name information: whether it is verified (status "2"), the real name
 * and the ID card number with its middle masked. An account not yet complete (status "0", the row
 * reads 立即完善信息) is handed over to CompleteUserInfoActivity, which sends updateUserInfo.
 */
public class TrueNameCheckActivity extends BaseActivity {
    @Bind(R.id.truename_status_tv)
    TextView statusTv;
    @Bind(R.id.truename_name_tv)
    TextView nameTv;
    @Bind(R.id.truename_idcard_tv)
    TextView idCardTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Account account = CaiboApp.getInstance().getAccount();
        if (account != null && "0".equals(account.userStatus)) {
            startActivity(new Intent(this, CompleteUserInfoActivity.class));
            finish();
            return;
        }
        setContentView(R.layout.activity_true_name_check);
        getSupportActionBar().setTitle("实名认证");
        if (account != null && "2".equals(account.userStatus)) {
            statusTv.setText("已认证");
        } else {
            statusTv.setText("未认证");
        }
        if (account != null) {
            nameTv.setText(account.trueName);
            idCardTv.setText(StringUtil.maskMiddle(account.userIdCardNo, 6, 4));
        }
    }
}
