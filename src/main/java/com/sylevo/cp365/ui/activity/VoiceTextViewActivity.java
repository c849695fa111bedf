/*
 * Collects a question as text plus voice takes, uploads the takes one at a time, then hands
 * everything to SearchConsultDoctorActivity. onCreate reads the caller's extras and builds the
 * view tree in code. The talk button's touch listener drives voiceRecorder; finishRecording adds
 * each kept file to voiceList, and refreshVoiceViews draws one row per entry. submit checks login
 * and input, uploadVoice calls itself through voiceList to fill uploadedUrls, and openSearchDoctor
 * builds the order from the fields and those URLs. onDestroy stops the recorder and releases
 * mediaPlayer.
 */
package com.sylevo.cp365.ui.activity;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.HomePageListData;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.network.ErrorAction;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * 问诊提问: the question typed as text and/or recorded as voices (press to talk, as
 * AppointmentChineseMedicineTherapy records). "下一步" uploads the voices with uploadPic and opens
 * SearchConsultDoctorActivity in order mode (searchmatch_type "1") with the question in the
 * OrderInfoData "orderinfo". It takes the extras its callers send: doctorUserId, departmentName,
 * firstDepartmentId, secondDepartmentId and type "1" (BaseHomePageActivity), "item" (home code
 * 012), or none (home banner type 5, InquiryFragment). There is no layout for it in res, so the
 * views are built here.
 */
public class VoiceTextViewActivity extends BaseActivity {

    EditText questionEt;
    Button voiceBtn;
    LinearLayout voiceContentLl;
    Button submitBtn;
    String doctorUserId;
    String departmentName;
    String firstDepartmentId;
    String secondDepartmentId;
    /**
     * Copied unchanged into the order type; null when the caller sent none.
     */
    String type;
    /**
     * A home list entry. When present it supplies the role, the service code and the fallback
     * title.
     */
    HomePageListData.PageItem item;

    /**
     * Takes in recording order. Each entry's url is a local file path.
     */
    List<VoiceUrlAndLong> voiceList = new ArrayList<>();
    /**
     * One recorder is reused for every take and reports whether a take is running.
     */
    AppointmentChineseMedicineTherapy.VoiceRecorder voiceRecorder = new AppointmentChineseMedicineTherapy.VoiceRecorder();
    /**
     * null until the first play; each play releases the previous player.
     */
    MediaPlayer mediaPlayer;
    /**
     * Upload URLs of voiceList, in the same order.
     */
    List<String> uploadedUrls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        doctorUserId = getIntent().getStringExtra("doctorUserId");
        departmentName = getIntent().getStringExtra("departmentName");
        firstDepartmentId = getIntent().getStringExtra("firstDepartmentId");
        secondDepartmentId = getIntent().getStringExtra("secondDepartmentId");
        type = getIntent().getStringExtra("type");
        // Any of these may be null. Later code tests item and departmentName before using them.
        item = (HomePageListData.PageItem) getIntent().getSerializableExtra("item");

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        questionEt = new EditText(this);
        questionEt.setHint("请描述您的问题");
        questionEt.setMinLines(4);
        voiceContentLl = new LinearLayout(this);
        voiceContentLl.setOrientation(LinearLayout.VERTICAL);
        voiceBtn = new Button(this);
        voiceBtn.setText("按住说话");
        voiceBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        // The limit is checked on press, so a full list never starts the recorder.
                        if (voiceList.size() >= AppointmentChineseMedicineTherapy.MAX_VOICES) {
                            showToast("最多可录" + AppointmentChineseMedicineTherapy.MAX_VOICES + "段语音");
                        } else if (voiceRecorder.startRecorder()) {
                            voiceBtn.setText("松开结束，上滑取消");
                        } else {
                            showToast("无法录音，请检查麦克风权限");
                        }
                        // Consuming the down event is what keeps the later up and cancel events
                        // coming to this listener.
                        return true;
                    case MotionEvent.ACTION_UP:
                        // An up with no running take, because the limit was reached or the start
                        // failed, is ignored.
                        if (!voiceRecorder.isRecording()) {
                            return true;
                        }
                        voiceBtn.setText("按住说话");
                        // A y below 0 means the finger was released above the button's top edge,
                        // which drops the take instead of keeping it.
                        if (event.getY() < 0.0F) {
                            voiceRecorder.cancelRecorder();
                        } else {
                            finishRecording();
                        }
                        return true;
                    // A cancelled gesture drops the take.
                    case MotionEvent.ACTION_CANCEL:
                        voiceBtn.setText("按住说话");
                        voiceRecorder.cancelRecorder();
                        return true;
                    default:
                        return true;
                }
            }
        });
        submitBtn = new Button(this);
        submitBtn.setText("下一步");
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        // The children stack top to bottom in this order: question, voice rows, talk button, next.
        root.addView(questionEt, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(voiceContentLl, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(voiceBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        root.addView(submitBtn, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    /**
     * Keeps the recording just ended if it lasted long enough.
     */
    void finishRecording() {
        String path = voiceRecorder.stopRecorder();
        // A null path is treated as too short, and nothing is added.
        if (path == null) {
            showToast("录音时间太短");
            return;
        }
        VoiceUrlAndLong voice = new VoiceUrlAndLong();
        voice.url = path;
        voiceList.add(voice);
        refreshVoiceViews();
    }

    /**
     * One row per recorded voice: tap to play, delete.
     */
    void refreshVoiceViews() {
        // Rebuilt from scratch, so row numbers and captured positions match voiceList after each
        // delete.
        voiceContentLl.removeAllViews();
        for (int i = 0; i < voiceList.size(); i++) {
            final int position = i;
            View view = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
            ((TextView) view.findViewById(R.id.voice_left_tv)).setText("语音" + (i + 1));
            view.findViewById(R.id.voice_length_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playVoice(voiceList.get(position).url);
                }
            });
            view.findViewById(R.id.voice_num_tv).setVisibility(View.GONE);
            view.findViewById(R.id.voice_right_delete_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry, deletes its file and redraws. With three takes, deleting
                    // row 2 turns the old third row into 语音2 at position 1.
                    new File(voiceList.remove(position).url).delete();
                    refreshVoiceViews();
                }
            });
            voiceContentLl.addView(view);
        }
    }

    void playVoice(String path) {
        // Only one player exists at a time; a new tap releases the previous one, which stops its
        // sound.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(this, Uri.fromFile(new File(path)));
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            showToast("播放失败");
        }
    }

    /**
     * A text or at least one voice is needed; signed out goes to login first.
     */
    void submit() {
        if (!isLogin()) {
            startActivity(new Intent(this, LoginActivity.class));
            return;
        }
        // Text made only of whitespace counts as empty, so an empty box with no takes is refused.
        if (TextUtils.isEmpty(questionEt.getText().toString().trim()) && voiceList.isEmpty()) {
            showToast("请输入您的问题");
            return;
        }
        // Cleared so that a retry after a failed upload starts again from the first take, and the
        // URLs stay in voiceList order.
        uploadedUrls.clear();
        uploadVoice(0);
    }

    /**
     * Uploads the voices one after the other; a failed upload stops here (the user may tap again).
     */
    void uploadVoice(final int index) {
        // Reaching the end moves on to the search screen. This includes index 0 when voiceList is
        // empty, so text alone uploads nothing.
        if (index == voiceList.size()) {
            openSearchDoctor();
            return;
        }
        showDialog("正在上传语音...");
        // Uses the signed-in account's userId; submit has checked login before the chain starts.
        bindObservable(mAppClient.uploadPic(CaiboApp.getInstance().getAccount().userId, voiceList.get(index).url),
                new Action1<UploadPicData>() {
                    @Override
                    public void call(UploadPicData uploadPicData) {
                        // Adding before the next call keeps uploadedUrls in voiceList order, so
                        // URL i belongs to take i.
                        uploadedUrls.add(uploadPicData.getUrl());
                        uploadVoice(index + 1);
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // Closes the dialog so the user can tap again.
                        closeDialog();
                    }
                });
    }

    /**
     * The question as an order of the doctor's role: the asked doctor (if any), departments, text
     * and voices. SearchConsultDoctorActivity finds the position, the doctors and the price itself.
     */
    void openSearchDoctor() {
        OrderInfoData orderInfo = new OrderInfoData();
        // The role falls back to 001 when there is no item or its role code is empty; the service
        // falls back to an empty string.
        orderInfo.setRoleType(item != null && !TextUtils.isEmpty(item.getRole_code()) ? item.getRole_code() : "001");
        orderInfo.setService(item != null ? item.getService_code() : "");
        orderInfo.setOrderType(type);
        orderInfo.setTargetUserId(doctorUserId);
        orderInfo.setDepart1(firstDepartmentId);
        orderInfo.setDepart2(secondDepartmentId);
        orderInfo.setDescription(questionEt.getText().toString().trim());
        // Only three slots exist. A missing URL becomes an empty string, so two takes leave voice3
        // empty.
        orderInfo.setVoice1(uploadedUrls.size() > 0 ? uploadedUrls.get(0) : "");
        orderInfo.setVoice2(uploadedUrls.size() > 1 ? uploadedUrls.get(1) : "");
        orderInfo.setVoice3(uploadedUrls.size() > 2 ? uploadedUrls.get(2) : "");
        Intent intent = new Intent(this, SearchConsultDoctorActivity.class);
        intent.putExtra("searchmatch_type", "1");
        intent.putExtra("KEY_FROMWHERE", 2);
        intent.putExtra("orderinfo", orderInfo);
        // The title is departmentName when given, else the item's name, else no extra at all.
        if (!TextUtils.isEmpty(departmentName)) {
            intent.putExtra("matchtitle", departmentName);
        } else if (item != null) {
            intent.putExtra("matchtitle", item.getName());
        }
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        // Stops any take still running when the screen goes away, then frees the player.
        voiceRecorder.cancelRecorder();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }
}
