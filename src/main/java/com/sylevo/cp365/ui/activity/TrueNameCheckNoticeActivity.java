package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import butterknife.OnClick;

import com.sylevo.cp365.R;

/**
 * Shown instead of booking when the account's real name is not verified (status other than "2");
 * its button opens TrueNameCheckActivity.
 */
public class TrueNameCheckNoticeActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_true_name_check_notice);
        getSupportActionBar().setTitle("实名认证");
    }

    @OnClick(R.id.truename_notice_btn)
    void clickGoCheck() {
        readyGo(TrueNameCheckActivity.class);
        finish();
    }
}
