/*
 * Full-screen splash screen that reads the saved city code and starts the startup sequence by
 * sending one message to StartActivity$1.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.Bind;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.CaiboSetting;

/**
 * 启动引导页面
 */
public class StartActivity extends BaseActivity {
    private Context context = this;
    Handler delayHandler;
    String cityCode = "";
    String savedVersion = "";
    // Runs the startup checks and auto-login once the first message arrives
    Handler messageHandler = new StartActivity$1(this);

    @Bind(R.id.gif_imgview)
    ImageView gifImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_start);
        // cityCode keeps its initial empty value when no city code is stored.
        if (!TextUtils.isEmpty(CaiboSetting.getString(this, "CITYCODE", ""))) {
            cityCode = CaiboSetting.getString(this, "CITYCODE", "");
        }
        // The message is queued on the main looper, so the startup checks run after onCreate
        // returns and the layout is set.
        messageHandler.sendEmptyMessage(0);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the pending three-second runnable so it cannot start another screen after this
        // one is destroyed.
        delayHandler.removeCallbacksAndMessages(null);
    }


}
