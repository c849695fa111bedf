package com.sylevo.cp365.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.network.ErrorAction;

import rx.functions.Action1;

/**
 * 意见反馈, from the personal centre: the text is sent with the user id (saveFeedback), the reply's
 * message is shown, and the screen closes once it is kept. An empty text is not sent.
 */
public class PersonalFeedBackActivity extends BaseActivity {
    EditText contentEt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_feedback);
        contentEt = (EditText) findViewById(R.id.feedback_content_et);
        findViewById(R.id.feedback_send_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
    }

    void send() {
        String content = contentEt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入反馈内容");
            return;
        }
        bindObservable(mAppClient.saveFeedback(getUserId_2(), content), new Action1<BaseData>() {
            @Override
            public void call(BaseData data) {
                showToast(data.getMessage());
                if ("0000".equals(data.getCode())) {
                    finish();
                }
            }
        }, new ErrorAction(this));
    }
}
