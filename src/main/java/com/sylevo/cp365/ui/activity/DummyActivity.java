package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.sylevo.cp365.R;

/**
 * 首次启动引导页面. StartActivity$6 opens it once, on the first launch without a stored login;
 * the button leads on to MainActivity.
 */
public class DummyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_dummy);
        findViewById(R.id.dummy_btn_start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent it = new Intent(DummyActivity.this, MainActivity.class);
                startActivity(it);
                finish();
            }
        });
    }
}
