/*
 * Shows the version and sid values set in onCreate on an about screen, and lets the user start a
 * version check on the server. While backBlocked is true, the back key is swallowed.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;

public class AboutUsActivity extends BaseActivity {
    @Bind(R.id.logo_iv)
    ImageView logoIv;
    @Bind(R.id.version_tv)
    TextView versionTv;
    @Bind(R.id.sid_tv)
    TextView sidTv;
    @Bind(R.id.describe_tv)
    TextView desTv;
    String version = "";
    String sid = "";
    /**
     * While true, onKeyDown consumes the back key so the screen cannot be left. The click handler
     * resets it to false before each check.
     */
    boolean backBlocked = false;

    @OnClick(R.id.btn_new_verison)
    void clickNewViesion() {
        backBlocked = false;
        showDialog("正在检测，请稍后");
        // The version sent is the field set in onCreate, so the check uses the same value shown in
        // versionTv.
        bindObservable(mAppClient.checkVersion(version), new AboutUsActivity$1(this), new AboutUsActivity$2(this, this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aboutus);
        ButterKnife.bind(this);
        sid = "80001100121";
        version = "1.30";
        versionTv.setText(version);
        sidTv.setText(sid);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (backBlocked) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
