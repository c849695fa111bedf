package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import com.sylevo.cp365.R;

/**
 * 健康档案, from the personal centre. No request of the app carries health records, so it shows its
 * title only.
 */
public class MyHealthyActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_healthy);
    }
}
