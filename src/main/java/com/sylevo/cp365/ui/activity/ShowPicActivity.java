/*
 * Full-screen viewer that loads the image at the "url" extra into a zoomable PhotoView with Glide.
 */
package com.sylevo.cp365.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.sylevo.cp365.R;

import uk.co.senab.photoview.PhotoView;

/**
 * 显示大图
 */
public class ShowPicActivity extends BaseActivity {
    PhotoView photoView;
    String url = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_pic);

        getSupportActionBar().setTitle("");
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        photoView = (PhotoView) findViewById(R.id.img_show);

        // getStringExtra returns null when the extra is absent, replacing the field's initial
        // empty value.
        url = getIntent().getStringExtra("url");
        // Posting the load runs it on the view's message queue after the current layout pass, not
        // during onCreate.
        photoView.post(new Runnable() {
            @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
            @Override
            public void run() {

                Glide.with(ShowPicActivity.this).load(url).into(photoView);

            }
        });

        // This runs before the posted load, so it redraws the empty view and not the loaded image.
        photoView.invalidate();

    }

}
