package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.Account;
import com.sylevo.cp365.util.StringUtil;

/**
 * 个人资料: the signed-in account's profile as saved at login. Sex code "0" is 男 and "1" 女 (as
 * CompleteUserInfoActivity sends it); the ID card number is shown with its middle masked.
 */
public class PersonalInfoActivity extends BaseActivity {
    @Bind(R.id.personalinfo_name_tv)
    TextView nameTv;
    @Bind(R.id.personalinfo_sex_tv)
    TextView sexTv;
    @Bind(R.id.personalinfo_mobile_tv)
    TextView mobileTv;
    @Bind(R.id.personalinfo_idcard_tv)
    TextView idCardTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        Account account = CaiboApp.getInstance().getAccount();
        nameTv.setText(account.trueName);
        sexTv.setText("0".equals(account.userSex) ? "男" : "1".equals(account.userSex) ? "女" : "");
        mobileTv.setText(account.userMobile);
        idCardTv.setText(StringUtil.maskMiddle(account.userIdCardNo, 6, 4));
    }
}
