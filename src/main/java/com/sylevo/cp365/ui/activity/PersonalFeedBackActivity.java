package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import com.sylevo.cp365.R;

/**
 * 意见反馈, from the personal centre. Nothing in the app sends feedback, so it shows its title only.
 */
public class PersonalFeedBackActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_feedback);
    }
}
