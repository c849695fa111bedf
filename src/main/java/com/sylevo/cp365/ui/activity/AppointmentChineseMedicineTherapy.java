/*
 * Collects a booking in fields filled from intent extras, pickers and MyAddressListActivity
 * results, records voices through the nested VoiceRecorder, and turns it all into one
 * OrderInfoData on submit. onCreate reads the extras and starts loading prices; the price wheel,
 * the date and time pickers and onActivityResult each fill their own fields; the talk button ($3)
 * adds files to voiceList. Submitting checks the form, then either builds the order at once or
 * first uploads every voice, with the $18 and $19 callbacks working on the package-private fields
 * shared with them.
 */
package com.sylevo.cp365.ui.activity;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.OrderInfoData;
import com.sylevo.cp365.caibodata.SelectPriceData;
import com.sylevo.cp365.caibodata.VoiceUrlAndLong;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import pickaddress.wheel.widget.adapters.ArrayWheelAdapter;
import pickaddress.wheel.widget.views.WheelView;

/**
 * Booking form of a to-door service (中医理疗, and the other services whose lists open it): patient,
 * service address, time, price/times and the condition as text or recorded voice. Recorded voices
 * are uploaded first; then the order goes to SearchMatchDoctorActivity in order mode
 * (searchmatch_type "1", OrderInfoData in "orderinfo"). Its listeners and handlers are the
 * top-level AppointmentChineseMedicineTherapy$N classes, so this file declares no anonymous class
 * (their generated names would clash with those files).
 */
public class AppointmentChineseMedicineTherapy extends BaseActivity {
    /**
     * At most this many voices can be recorded; the order has fields voice1 to voice3 for them.
     */
    static final int MAX_VOICES = 3;

    @Bind(R.id.patient_information_rl_next)
    RelativeLayout rl_personinfo;
    @Bind(R.id.text_et)
    EditText et_info;
    @Bind(R.id.infusion_patient_name_et)
    EditText et_patient_name;
    @Bind(R.id.infusion_patient_idcard_et)
    EditText et_patient_idcard;
    @Bind(R.id.text_rl)
    RelativeLayout rl_text;
    @Bind(R.id.voice_ll)
    LinearLayout ll_voice;
    @Bind(R.id.voice_tip_tv)
    TextView tv_voicetip;
    @Bind(R.id.voice_content_ll)
    LinearLayout ll_voicecontent;
    @Bind(R.id.bottom_group)
    RadioGroup mGroup;
    @Bind(R.id.keyboard_rbtn)
    RadioButton rbtn_keyboard;
    @Bind(R.id.voice_rbtn)
    RadioButton rbtn_voice;
    @Bind(R.id.voice_circle_rl)
    RelativeLayout rl_voice;
    @Bind(R.id.inquiryvoice_btn)
    ImageButton imgbtn_voice;
    @Bind(R.id.inquiry_voice_normal)
    ImageView state_img;
    @Bind(R.id.my_address_detail)
    TextView my_address_detail;
    @Bind(R.id.patient_tv_who)
    TextView patient_tv_who;
    @Bind(R.id.patient_tv_gender)
    TextView patient_tv_gender;
    @Bind(R.id.patient_tv_age)
    TextView patient_tv_age;
    @Bind(R.id.time)
    TextView time;
    @Bind(R.id.service_price_times)
    RelativeLayout ServicePriceTimes;
    @Bind(R.id.price_and_times_tv)
    TextView PriceAndTimesTv;
    @Bind(R.id.sv_root)
    ScrollView sv_root;

    /**
     * Kept in a field because the OK and cancel callbacks receive only the activity (and the
     * wheel), not the dialog.
     */
    Dialog priceDialog;
    /**
     * Empty until the price reply arrives, and showPriceDialog refuses to open while it is empty.
     */
    List<SelectPriceData.SelectPriceDetail> priceList = new ArrayList<>();
    /**
     * Null until a price is confirmed; onVoicesUploaded passes both values on as they are.
     */
    String selectedPrice;
    String selectedTimes;
    /**
     * Rebuilt each time the dialog opens, with that dialog's labels.
     */
    PriceWheelHelper priceWheelHelper;

    /**
     * Each entry's url holds the local file path of a recording, not a server address.
     */
    List<VoiceUrlAndLong> voiceList = new ArrayList<>();
    /**
     * At most one player exists; playVoice releases the previous one first.
     */
    MediaPlayer mediaPlayer;
    VoiceRecorder voiceRecorder = new VoiceRecorder();
    /**
     * Switches the input area to voice mode ($15).
     */
    Handler voiceHandler = new AppointmentChineseMedicineTherapy$15(this);
    /**
     * The last URL an upload returned; $18 adds it again when a reply has no URL.
     */
    String uploadUrl = "";
    /**
     * Cleared at every submit so a retry does not keep URLs from an earlier attempt. Positions 0
     * to 2 become voice1 to voice3.
     */
    List<String> uploadedUrls = new ArrayList<>();
    /**
     * Number of voice uploads started for the current submission.
     */
    int uploadCount;

    /**
     * These stay empty strings when their extra is missing; orderType alone stays null.
     */
    String title = "";
    String roleCode = "";
    String serviceCode = "";
    String serviceACode = "";
    String h5Url = "";
    String targetUserId = "";
    String professionCode = "";
    String orderType;

    /**
     * Filled by the address and patient pickers and the time dialogs. An empty address or
     * serviceTime stops the submit; patientId is not checked.
     */
    String patientId = "";
    String address = "";
    String addressLatitude = "";
    String addressLongitude = "";
    String serviceTime = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment_chinese_medicine_therapy);
        // Each extra is read only when present, so the defaults above survive a missing one.
        Intent intent = getIntent();
        if (intent.hasExtra("title"))
            title = intent.getStringExtra("title");
        if (intent.hasExtra("role_code"))
            roleCode = intent.getStringExtra("role_code");
        if (intent.hasExtra("service_code"))
            serviceCode = intent.getStringExtra("service_code");
        if (intent.hasExtra("service_a_code"))
            serviceACode = intent.getStringExtra("service_a_code");
        if (intent.hasExtra("h5_url"))
            h5Url = intent.getStringExtra("h5_url");
        if (intent.hasExtra("targetUserId"))
            targetUserId = intent.getStringExtra("targetUserId");
        if (intent.hasExtra("professionCode"))
            professionCode = intent.getStringExtra("professionCode");
        if (intent.hasExtra("orderType"))
            orderType = intent.getStringExtra("orderType");
        // An empty title falls back to the string resource, and that title is also passed on to
        // the match screen.
        if (StringUtil.isEmpty(title)) {
            title = getResources().getString(R.string.title_chinese_medicine);
        }
        getSupportActionBar().setTitle(title);

        // Text input first; the listener is set afterwards so this initial check does nothing else.
        mGroup.check(R.id.keyboard_rbtn);
        // Keyboard mode shows the text area and focuses it; voice mode hides the keyboard and lets
        // voiceHandler switch the area through message 0.
        mGroup.setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.keyboard_rbtn) {
                rl_voice.setVisibility(View.GONE);
                rl_text.setVisibility(View.VISIBLE);
                et_info.requestFocus();
                showKeyBoard(et_info);
            } else if (checkedId == R.id.voice_rbtn) {
                hideKeyBoadr(et_info);
                voiceHandler.sendEmptyMessage(0);
            }
        });
        // Press-to-talk needs raw down, up and cancel events, so it uses a touch listener rather
        // than a click.
        imgbtn_voice.setOnTouchListener(new AppointmentChineseMedicineTherapy$3(this));
        ServicePriceTimes.setOnClickListener(v -> showPriceDialog());
        // Prices load as the screen opens, so the wheel has choices by the time the row is tapped.
        loadPriceList();
    }

    /**
     * Asks for the price choices of this service; the wheel offers them.
     */
    void loadPriceList() {
        // $10 handles a failed request.
        bindObservable(mAppClient.getServicePriceList(roleCode, serviceCode, serviceACode), data -> {
            // A reply without data leaves the earlier list in place.
            if (data.getData() != null) {
                priceList.clear();
                priceList.addAll(data.getData());
            }
        }, new AppointmentChineseMedicineTherapy$10(this, this));
    }

    /**
     * Opens the price wheel at the bottom of the screen; $11 applies the choice, $12 cancels.
     */
    void showPriceDialog() {
        if (priceList.isEmpty()) {
            showToast("暂无可选的价格");
            return;
        }
        View view = View.inflate(this, R.layout.dialog_select_price, null);
        WheelView wheelView = (WheelView) view.findViewById(R.id.price_wheel);
        // One label per price, in server order, so wheel position i maps to priceList.get(i).
        String[] labels = new String[priceList.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = priceLabel(priceList.get(i));
        }
        wheelView.setViewAdapter(new ArrayWheelAdapter<>(this, labels));
        // Five rows of the wheel are visible at once.
        wheelView.setVisibleItems(5);
        priceWheelHelper = new PriceWheelHelper((TextView) view.findViewById(R.id.price_current_tv), labels);
        // $13 follows the wheel while it turns and $14 when scrolling stops; both report through
        // priceWheelHelper.
        wheelView.addChangingListener(new AppointmentChineseMedicineTherapy$13(this));
        wheelView.addScrollingListener(new AppointmentChineseMedicineTherapy$14(this));
        // The wheel opens on item 0, so that label is shown before any scroll.
        priceWheelHelper.onItemSelected(0);
        // $11 gets the wheel so it can read which item is selected when OK is pressed.
        view.findViewById(R.id.price_ok_tv).setOnClickListener(new AppointmentChineseMedicineTherapy$11(this, wheelView));
        view.findViewById(R.id.price_cancel_tv).setOnClickListener(new AppointmentChineseMedicineTherapy$12(this));
        priceDialog = new Dialog(this);
        priceDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        priceDialog.setContentView(view);
        Window window = priceDialog.getWindow();
        // Anchored at the bottom and as wide as the screen, like a bottom sheet.
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(getResources().getDisplayMetrics().widthPixels, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
        priceDialog.show();
    }

    /**
     * For example value 80, unit 元 and times 5 give "80元/5次".
     */
    String priceLabel(SelectPriceData.SelectPriceDetail detail) {
        return detail.getValue() + detail.getUnit() + "/" + detail.getTimes() + getResources().getString(R.string.appointment_time_ci);
    }

    @OnClick(R.id.text_et)
    void showKeyBoard() {
        // Checking the keyboard button fires the listener above only if voice mode was on.
        mGroup.check(R.id.keyboard_rbtn);
        // Posting runs $1 after the check change and its layout work have been handled.
        mGroup.post(new AppointmentChineseMedicineTherapy$1(this));
    }

    @OnClick(R.id.voice_ll)
    void showInputMen() {
        hideKeyBoadr(et_info);
        // $2 runs on a later pass of the main loop, after the keyboard has been asked to hide.
        mGroup.post(new AppointmentChineseMedicineTherapy$2(this));
    }

    @OnClick(R.id.hide_imgbtn)
    void hideView() {
        hideKeyBoadr(et_info);
        // As in showInputMen, the keyboard is hidden first and $20 runs afterwards.
        mGroup.post(new AppointmentChineseMedicineTherapy$20(this));
    }

    /**
     * Picks the day, then the hour; the service time is sent as "yyyy-MM-dd HH:mm".
     */
    @OnClick(R.id.service_tv_time)
    void clickTime() {
        final Calendar calendar = Calendar.getInstance();
        // The picker's month is 0-based, hence month + 1; "%02d" pads values, so hour 9 and minute
        // 5 give "09:05".
        DatePickerDialog dateDialog = new DatePickerDialog(this, (dateView, year, month, day) -> {
            TimePickerDialog timeDialog = new TimePickerDialog(this, (timeView, hour, minute) -> {
                serviceTime = String.format(Locale.US, "%04d-%02d-%02d %02d:%02d", year, month + 1, day, hour, minute);
                time.setText(serviceTime);
            }, calendar.get(Calendar.HOUR_OF_DAY), 0, true);
            timeDialog.show();
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // One second before now keeps today selectable while blocking earlier days.
        dateDialog.getDatePicker().setMinDate(calendar.getTimeInMillis() - 1000);
        dateDialog.show();
    }

    @OnClick(R.id.patient_information_rl)
    void jumpToPersonInfo() {
        // Request code 999 marks the patient pick and 99 the address pick; both open
        // MyAddressListActivity with that code.
        startActivityForResult(MyAddressListActivity.createIntent(this, 999), 999);
    }

    @OnClick(R.id.my_address_detail_rl)
    void jumpToAddress() {
        startActivityForResult(MyAddressListActivity.createIntent(this, 99), 99);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or one without data leaves the form unchanged.
        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        if (requestCode == 99) {
            // The coordinates come back as strings and are passed on unchanged.
            address = data.getStringExtra("address");
            addressLatitude = data.getStringExtra("LATITUDE");
            addressLongitude = data.getStringExtra("LONGITUDE");
            my_address_detail.setText(address);
        } else if (requestCode == 999) {
            // The archive number becomes patientId; the other extras fill the patient rows and the
            // name and ID fields.
            patientId = data.getStringExtra("archives_number");
            patient_tv_who.setText(data.getStringExtra("patientRelation"));
            patient_tv_gender.setText(data.getStringExtra("patientSex"));
            patient_tv_age.setText(data.getStringExtra("patientAge"));
            et_patient_name.setText(data.getStringExtra("patientName"));
            et_patient_idcard.setText(data.getStringExtra("patientIdCard"));
        }
    }

    /**
     * Checks the form, uploads the recorded voices (if any) and then goes on in onVoicesUploaded.
     */
    @OnClick(R.id.next_btn)
    void jumpToSearchMatchDoctor() {
        // The checks run in order, and the first one that fails shows its toast and stops the
        // submit.
        if (StringUtil.isEmpty(et_patient_name.getText()) || StringUtil.isEmpty(et_patient_idcard.getText())) {
            showToast("请填写患者姓名和身份证号");
            return;
        }
        // StringUtil decides validity; a filled field can still be rejected here.
        if (!StringUtil.isIdCardNumber(et_patient_idcard.getText().toString())) {
            showToast("请输入有效身份证号");
            return;
        }
        if (StringUtil.isEmpty(address)) {
            showToast("请选择服务地址");
            return;
        }
        if (StringUtil.isEmpty(serviceTime)) {
            showToast("请选择服务时间");
            return;
        }
        uploadedUrls.clear();
        // Without voices the order is built at once, with no upload dialog.
        if (voiceList.isEmpty()) {
            onVoicesUploaded();
            return;
        }
        showDialog("正在上传语音...");
        // Reset before the loop, so it ends equal to voiceList.size(), which is at most three.
        uploadCount = 0;
        // Needs a logged-in account, because the uploads are sent under its userId.
        String userId = CaiboApp.getInstance().getAccount().userId;
        // All uploads start together in this loop, each sending a local file path; none waits for
        // the one before it.
        for (VoiceUrlAndLong voice : voiceList) {
            uploadCount++;
            bindObservable(mAppClient.uploadPic(userId, voice.url), new AppointmentChineseMedicineTherapy$18(this),
                    new AppointmentChineseMedicineTherapy$19(this, this));
        }
    }

    /**
     * Puts the order together and opens the provider match in order mode.
     */
    void onVoicesUploaded() {
        OrderInfoData orderInfo = new OrderInfoData();
        orderInfo.setRoleType(roleCode);
        orderInfo.setService(serviceCode);
        orderInfo.setSubService(serviceACode);
        orderInfo.setOrderType(orderType);
        orderInfo.setTargetUserId(targetUserId);
        orderInfo.setProfessionCode(professionCode);
        orderInfo.setPrice(selectedPrice);
        orderInfo.setTimes(selectedTimes);
        orderInfo.setDescription(et_info.getText().toString());
        // Start and end get the same chosen time.
        orderInfo.setServiceTimeStart(serviceTime);
        orderInfo.setServiceTimeEnd(serviceTime);
        orderInfo.setAddress(address);
        orderInfo.setLatitude(addressLatitude);
        orderInfo.setLongitude(addressLongitude);
        // Falls back to an empty city code when none has been stored.
        orderInfo.setCityCode(CaiboSetting.getString(this, "CITYCODE", ""));
        orderInfo.setPatientArchivesId(patientId);
        orderInfo.setRegistrationName(et_patient_name.getText().toString());
        orderInfo.setRegistrationIdCard(et_patient_idcard.getText().toString());
        // With two URLs uploaded, voice1 and voice2 are set and voice3 is "".
        orderInfo.setVoice1(uploadedUrls.size() > 0 ? uploadedUrls.get(0) : "");
        orderInfo.setVoice2(uploadedUrls.size() > 1 ? uploadedUrls.get(1) : "");
        orderInfo.setVoice3(uploadedUrls.size() > 2 ? uploadedUrls.get(2) : "");
        Intent intent = new Intent(this, SearchMatchDoctorActivity.class);
        // "1" puts SearchMatchDoctorActivity in order mode.
        intent.putExtra("searchmatch_type", "1");
        intent.putExtra("matchtitle", title);
        intent.putExtra("orderinfo", orderInfo);
        intent.putExtra("KEY_TITLE", title);
        intent.putExtra("KEY_H5URL", h5Url);
        startActivity(intent);
    }

    /**
     * Called by $3 when the press-to-talk button is let go: keeps the recording if it lasted long
     * enough.
     */
    void finishRecording() {
        // Null means too short or not recording, and the recorder has already deleted any short
        // file.
        String path = voiceRecorder.stopRecorder();
        if (path == null) {
            showToast("录音时间太短");
            return;
        }
        VoiceUrlAndLong voice = new VoiceUrlAndLong();
        voice.url = path;
        voiceList.add(voice);
        // The rows are rebuilt so their indexes match the new list.
        refreshVoiceViews();
    }

    /**
     * Rebuilds one row per recorded voice: tap to play ($17), delete ($16).
     */
    void refreshVoiceViews() {
        // The whole list is redrawn, so each row's index i always equals its position in
        // voiceList.
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < voiceList.size(); i++) {
            View view = View.inflate(this, R.layout.include_voice_content_onlineinquiry, null);
            ((TextView) view.findViewById(R.id.voice_left_tv)).setText("语音" + (i + 1));
            // $17 and $16 receive the row index, so a delete followed by this rebuild keeps the
            // indexes in step.
            view.findViewById(R.id.voice_length_tv).setOnClickListener(new AppointmentChineseMedicineTherapy$17(this, i));
            view.findViewById(R.id.voice_num_tv).setVisibility(View.GONE);
            view.findViewById(R.id.voice_right_delete_tv).setOnClickListener(new AppointmentChineseMedicineTherapy$16(this, i));
            ll_voicecontent.addView(view);
        }
    }

    void playVoice(String url) {
        // Releasing first means a new tap stops any voice that is still playing.
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayer();
        try {
            // url is a local file path, wrapped as a file Uri.
            mediaPlayer.setDataSource(this, Uri.fromFile(new File(url)));
            // prepare runs synchronously, which suits a local file.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (IOException | RuntimeException e) {
            showToast("播放失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a recording still under way and deletes its file, so leaving the screen mid-press
        // keeps nothing.
        voiceRecorder.cancelRecorder();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * Shows the wheel's current choice above it while it turns and once it settles.
     */
    static class PriceWheelHelper {
        private final TextView currentView;
        private final String[] labels;

        PriceWheelHelper(TextView currentView, String[] labels) {
            this.currentView = currentView;
            this.labels = labels;
        }

        /**
         * Both calls show the same label; item must lie within the labels array.
         */
        void onItemChanged(int item) {
            currentView.setText(labels[item]);
        }

        void onItemSelected(int item) {
            currentView.setText(labels[item]);
        }
    }

    /**
     * Records one voice with android.media.MediaRecorder (AMR) into CaiboApp.newAmrCachePath().
     */
    static class VoiceRecorder {
        private MediaRecorder recorder;
        private String path;
        private long startTime;

        /**
         * False when the microphone could not be opened.
         */
        boolean startRecorder() {
            // Every recording gets a fresh cache path.
            path = CaiboApp.newAmrCachePath();
            recorder = new MediaRecorder();
            try {
                // MediaRecorder needs its source, format, encoder and file set in this order
                // before prepare and start, or it throws.
                recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
                recorder.setOutputFile(path);
                recorder.prepare();
                recorder.start();
            } catch (IOException | RuntimeException e) {
                release();
                return false;
            }
            // Timed from after start, so setup time does not count toward the minimum length.
            startTime = SystemClock.elapsedRealtime();
            return true;
        }

        /**
         * The recorded file, or null when nothing is recording or it lasted under a second.
         */
        String stopRecorder() {
            if (recorder == null) {
                return null;
            }
            long length = SystemClock.elapsedRealtime() - startTime;
            try {
                // stop throws when no usable audio was captured; length 0 then sends the file to
                // deletion.
                recorder.stop();
            } catch (RuntimeException e) {
                length = 0;
            }
            release();
            // A press held for 700 ms is below 1000, so its file is deleted and null is returned.
            if (length < 1000) {
                new File(path).delete();
                return null;
            }
            return path;
        }

        /**
         * Stops a running recording and deletes its file.
         */
        void cancelRecorder() {
            // Nothing to cancel when no recording is under way.
            if (recorder == null) {
                return;
            }
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // stopped before any data was written
            }
            release();
            new File(path).delete();
        }

        /**
         * True only between a successful start and the next stop or cancel, because every failure
         * path releases and nulls the recorder.
         */
        boolean isRecording() {
            return recorder != null;
        }

        /**
         * The recorder must be non-null here; every caller either checks first or has just created
         * it.
         */
        private void release() {
            recorder.release();
            recorder = null;
        }
    }
}
