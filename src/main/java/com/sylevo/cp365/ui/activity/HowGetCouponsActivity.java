/*
 * Displays the activity_howgetcoupons layout and hands a prompt and two option labels to
 * Util.showCallDialog when the hotline view is tapped.
 */
package com.sylevo.cp365.ui.activity;

import android.os.Bundle;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.sylevo.cp365.R;
import com.sylevo.cp365.util.Util;

public class HowGetCouponsActivity extends BaseActivity {

    @OnClick(R.id.tv_hotline)
    void clickHotLine(){
        Util.showCallDialog(this,"是否拨打示例健康客服？",new String[]{"4000-000-000","取消"});
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_howgetcoupons);
        // Binding must follow setContentView so tv_hotline exists when its click handler is
        // attached.
        ButterKnife.bind(this);
    }

}
