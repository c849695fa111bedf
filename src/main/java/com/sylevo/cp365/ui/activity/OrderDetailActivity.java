/*
 * Shows one service order, whose id comes from the launching intent, and lets the user act on it.
 * onResume loads the pay info, the order detail and the insurance sign info, and registers a local
 * broadcast receiver that reports shares. loadOrderDetail copies the response into many String
 * fields, fills the patient and provider views, the check pictures and the voice clips, and then
 * calls updateOrderViews. updateOrderViews sets the buttons and panels from orderStatus,
 * payStatus, appointStatus, evaluationState and roleType. The click handlers read those same
 * fields or a button's current label, so they expect a detail load to have finished first; status
 * changes trigger loadOrderDetail again.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.PayWayResultData;
import com.sylevo.cp365.caibodata.ShareCodeResultData;
import com.sylevo.cp365.caibodata.SignResultData;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.callback.ShareCodeFetcher;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.PaymentDialog;
import com.sylevo.cp365.dialog.RewardConfirmDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.ConvertViewToPictor;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import java.io.IOException;

import rx.functions.Action1;

public class OrderDetailActivity extends BaseActivity {

    @Bind(R.id.order_user_info_ll)
    LinearLayout orderUserInfoLl;
    @Bind(R.id.order_detail_cancle_btn)
    TextView orderDetailCancleBtn;
    @Bind(R.id.order_detail_confirm_btn)
    Button orderDetailConfirmBtn;
    @Bind(R.id.order_detail_confirm_ll)
    LinearLayout confirm_ll;
    @Bind(R.id.order_detail_complain_btn)
    Button orderDetailComplainBtn;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.id_waittips)
    TextView waitTips;
    @Bind(R.id.doctor_details_img_head)
    CircleImageView doctorDetailsImgHead;
    @Bind(R.id.doctor_details_tv_name)
    TextView doctorDetailsTvName;
    @Bind(R.id.doctor_details_tv_type)
    TextView doctorDetailsTvType;
    @Bind(R.id.doctor_details_tv_distance)
    TextView doctorDetailsTvDistance;
    @Bind(R.id.doctor_details_tv_greed)
    TextView doctorDetailsTvGreed;
    @Bind(R.id.doctor_details_tv_skill)
    TextView tv_doctor_skill;
    @Bind(R.id.doctor_details_ll_left)
    LinearLayout doctorDetailsLlLeft;
    @Bind(R.id.doctor_details_tv_price)
    TextView doctorDetailsTvPrice;
    @Bind(R.id.doctor_details_ll_middle_top)
    LinearLayout doctorDetailsLlMiddleTop;
    @Bind(R.id.tv_ishas_medicine)
    TextView tv_ishas_medicine;
    @Bind(R.id.tv_ishas_tool)
    TextView tv_ishas_tool;
    @Bind(R.id.doctor_details_ll_middle_bottom)
    LinearLayout doctorDetailsLlMiddleBottom;
    @Bind(R.id.doctor_details_middle)
    LinearLayout doctorDetailsMiddle;
    @Bind(R.id.desc_tv)
    TextView descTv;
    @Bind(R.id.doctor_details_tv_introduction)
    TextView doctorDetailsTvIntroduction;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;
    @Bind(R.id.tv_order_tip)
    TextView tvOrderTip;
    @Bind(R.id.reward)
    ImageView imgReward;
    @Bind(R.id.order_door_fee)
    TextView orderDoorFee;
    @Bind(R.id.doctor_tv_distance_two)
    TextView doctorTvDistanceTwo;
    @Bind(R.id.doctor_tv_greed_two)
    TextView doctorTvGreedTwo;
    @Bind(R.id.tv_make_appointment_content)
    TextView tvMakeAppointmentContent;
    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.toolbar_actionbar)
    Toolbar sharetoolbar;
    @Bind(R.id.tv_share)
    LinearLayout tv_share;
    @Bind(R.id.order_payment_status)
    TextView orderPaymentStatus;
    @Bind(R.id.order_fee_type)
    TextView order_fee_type;
    @Bind(R.id.doctor_phone)
    TextView doctor_phone;
    @Bind(R.id.tv_order_insurance1)
    TextView tvOrderInsurance1;
    @Bind(R.id.tv_order_insurance2)
    TextView tvOrderInsurance2;
    @Bind(R.id.tv_patient_name)
    TextView tvPatientName;
    @Bind(R.id.tv_user_pzhospital)
    TextView tvPzHospital;
    @Bind(R.id.tv_user_pzdepartment)
    TextView tvPzDepartment;
    @Bind(R.id.tv_user_pzdoctorname)
    TextView tvPzDoctorName;
    @Bind(R.id.tv_user_pzidcard)
    TextView tvPzIdcard;
    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;
    @Bind(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_sex_age)
    TextView tvUserSexAge;
    @Bind(R.id.tv_user_orderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_user_date)
    TextView tvUserDate;
    @Bind(R.id.tv_user_time)
    TextView tvUserTime;
    @Bind(R.id.tv_user_remarks)
    TextView tvUserRemarks;
    @Bind(R.id.employed_doctor_rl_picture_content)
    LinearLayout employedDoctorRlPictureContent;
    @Bind(R.id.order_detail_waittingfor_ll)
    LinearLayout orderDetailWaittingforLl;
    @Bind(R.id.order_detail_doctor_info_ll)
    LinearLayout orderDetailhadHandlell;
    @Bind(R.id.order_disease_explain_ll)
    LinearLayout order_DiseaseExplain_ll;
    @Bind(R.id.order_Checkinformation_ll)
    LinearLayout order_Checkinfo_ll;
    @Bind(R.id.share_top_ll)
    LinearLayout share_title_ll;
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;
    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.service_number_rl)
    RelativeLayout rl_service_number;
    @Bind(R.id.img_dail)
    ImageView img_dail;
    @Bind(R.id.insert_pic_fram_one)
    FrameLayout img_one_fl;
    @Bind(R.id.insert_pic_fram_two)
    FrameLayout img_two_fl;
    @Bind(R.id.insert_pic_fram_three)
    FrameLayout img_three_fl;
    @Bind(R.id.insert_pic_fram_four)
    FrameLayout img_four_fl;
    @Bind(R.id.insert_pic_one)
    ImageView img_one;
    @Bind(R.id.insert_pic_two)
    ImageView img_two;
    @Bind(R.id.insert_pic_three)
    ImageView img_three;
    @Bind(R.id.insert_pic_four)
    ImageView img_four;
    @Bind(R.id.voice_content_ll)
    LinearLayout ll_voicecontent;
    @Bind(R.id.order_picc_dialog_ll)
    LinearLayout ll_order_picc;
    @Bind(R.id.tv_service_number)
    TextView tv_service_number;
    @Bind(R.id.order_detail_statusinfo_ll)
    LinearLayout orderDetailStatusinfoLl;
    @Bind(R.id.order_toubao_iv)
    ImageView iv_order_toubao;
    @Bind(R.id.order_detail_liucheng_btn)
    Button order_detail_liucheng_btn;
    @Bind(R.id.order_detail_rl)
    RelativeLayout rl_order_detail;
    /**
     * Registered in onResume after any earlier instance is unregistered, so at most one is
     * registered at a time; onDestroy unregisters it.
     */
    BroadcastReceiver weixinShareReceiver;
    /**
     * Created again on each onResume; onActivityResult passes uiListener to this SDK so share and
     * login results reach it.
     */
    Tencent tencent;
    public BaseUiListener uiListener;
    /**
     * Filled by loadOrderDetail, and payStatus and paymentId also by loadPayInfo. Fields declared
     * with "" stay empty rather than null until the first load; the others are null until then,
     * and updateOrderViews and the click handlers call equals on them.
     */
    String orderStatus, orderId, roleType, hospitalName, departmentName,
            doctorTitle, patientId, headUrl, userName,
            paymentId, evaluationState, userId, payStatus, payExtra = "", hospitalCode = "",
            experience = "", nativePlace = "", doctorId, hotLinePhone,
            cardType = "", appointStatus, serviceTimes = "", payChannel = "", serviceMore = "";
    /**
     * Last detail entity received; clickConfirmBtn reads its service name to pick a booking
     * screen.
     */
    MakeAppointmentDetailData.DataEntity detailData;
    /**
     * Set by showRewardDialog and dismissed by submitReward, so submitReward must run only after
     * showRewardDialog has created it.
     */
    RewardConfirmDialog rewardDialog;

    ShareToWhereDialog shareDialog;
    int sharePhase;
    private boolean isRefreshing = false;
    String injectType = "", shareCode = "";
    String phoneEnabled = "0";//接诊电话是否可用，1：可用；0：不可用
    static int requestCode = 102;
    /**
     * Set to true by updateOrderViews when the order status is "1"; delayHandler reads it to
     * decide whether to show the confirm row.
     */
    private boolean serviceStarted = false;
    /**
     * Both the confirm button label and the string match in clickConfirmBtn are built from this
     * index; with 1 they both read "确认第1次服务", and if they differ the tap does nothing.
     */
    int serviceIndex = 1;
    /**
     * Handles the what==1 message that onCreate posts 3000 ms after start. The confirm row is
     * shown only if updateOrderViews has already seen status "1" by then; a detail load that
     * finishes later does not show it through this path.
     */
    Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (serviceStarted) {
                    confirm_ll.setVisibility(View.VISIBLE);
                }
            }

        }
    };
    int finishedCount = 0;
    boolean isSharing = false;
    String shareQrCode = "";
    String shareContent = "";
    String keyword, pendingTag, recordTag;
    MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);
        // Binding must come before anything below touches the @Bind fields, such as imgReward.
        ButterKnife.bind(this);
        Message msg = Message.obtain();
        msg.what = 1;
        // Starts the 3-second delay that delayHandler uses to reveal the confirm row.
        delayHandler.sendMessageDelayed(msg, 3000);
        if (getIntent().hasExtra("orderid")) {
            orderId = getIntent().getStringExtra("orderid");
        }
        // Strips ".0" from ids passed as numbers; for example "12345.0" becomes "12345". orderId
        // is used as given by every request below.
        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");
        }
        // The logged-in user's id, sent with the status, reward, upload and share requests.
        userId = CaiboApp.getInstance().getAccount().userId;
        imgReward.setOnClickListener(new OrderDetailActivity$2(this));
    }

    final void loadPayInfo() {
        // The second argument "0" is passed unchanged to the pay info request. A null response,
        // data or orderInfo leaves the pay label and fields as they were.
        bindObservable(mAppClient.getPayInfo(orderId, "0"), new Action1<PayWayResultData>() {
            @Override
            public void call(PayWayResultData payWayResultData) {
                if (payWayResultData == null || payWayResultData.data == null || payWayResultData.data.orderInfo == null) {
                    return;
                }
                // Overwrites the paymentId and payStatus that loadOrderDetail also sets; whichever
                // response arrives last wins, because onResume starts both requests.
                paymentId = payWayResultData.paymentId;
                // The int is turned into a String so that updateOrderViews can compare it; for
                // example -1 becomes "-1".
                payStatus = payWayResultData.data.orderInfo.payStatus + "";
                // -1 shows red "未付" (unpaid); any other value, 0 included, shows green "已付"
                // (paid).
                if (payWayResultData.data.orderInfo.payStatus == -1) {
                    orderPaymentStatus.setText("未付");
                    orderPaymentStatus.setTextColor(getResources().getColor(R.color.red));
                } else {
                    orderPaymentStatus.setText("已付");
                    orderPaymentStatus.setTextColor(getResources().getColor(R.color.common_green));
                }
            }
        }, new ErrorAction(this));
    }

    private void setRefreshListener() {
        // After a pull the spinner is stopped and the gesture is disabled; nothing in this class
        // enables it again.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                swiperefreshlayout.setRefreshing(false);
                swiperefreshlayout.setEnabled(false);
                loadOrderDetail();
            }
        });
    }

    public final void loadOrderDetail() {

        // The success handler copies the entity into the fields, fills the views and calls
        // updateOrderViews last, because that method reads the fields set here.
        bindObservable(mAppClient.getOrderDetail(orderId),
                new Action1<MakeAppointmentDetailData>() {
                    @Override
                    public void call(MakeAppointmentDetailData makeAppointmentDetailData) {
                        // Stops the spinner before the null check, so an empty response also
                        // clears it.
                        swiperefreshlayout.setRefreshing(false);
                        if (makeAppointmentDetailData == null || makeAppointmentDetailData.getData() == null) {
                            return;
                        }
                        MakeAppointmentDetailData.DataEntity data = makeAppointmentDetailData.getData();
                        detailData = data;
                        // The entity id, not orderId, is what the QR capture, the share-code
                        // request and sendShareResult use.
                        shareCode = data.getId();
                        orderStatus = data.getOrder_status();
                        roleType = data.getRole_type();
                        appointStatus = data.getApporint_status();
                        evaluationState = data.getEvaluation_state();
                        payStatus = data.getPay_status();
                        paymentId = data.getPay_id();
                        payExtra = data.getPay_extra();
                        payChannel = data.getPayChannel();
                        hotLinePhone = data.getBusiness_tel();
                        doctorId = data.getDoctor_id();
                        patientId = data.getPatient_id();
                        headUrl = data.getHeadurl();
                        userName = data.getNick_name();
                        hospitalName = data.getHospital();
                        departmentName = data.getFaculty();
                        doctorTitle = data.getTitle();
                        experience = data.getExperience();
                        nativePlace = data.getNative_place();
                        phoneEnabled = data.getIs_start_hotline();
                        serviceTimes = data.getServe_times();
                        injectType = data.getService();

                        tvOrderId.setText("订单号:" + orderId);
                        if (!TextUtils.isEmpty(userName)) {
                            doctorDetailsTvName.setText(userName);
                            tvUserName.setText(userName);
                        }
                        doctorDetailsTvIntroduction.setText(data.getIntroduce());
                        doctorTvDistanceTwo.setText(nativePlace);
                        GlideUtil.loadImage(getApplicationContext(), data.getIcon(), doctorDetailsImgHead, -1);
                        // An empty price or service time shows "待定" (to be decided).
                        if (TextUtils.isEmpty(data.getService_price())) {
                            orderDoorFee.setText("待定");
                        } else {
                            orderDoorFee.setText(data.getService_price());
                        }
                        String serviceTime = data.getService_time();
                        if (TextUtils.isEmpty(serviceTime)) {
                            serviceTime = "待定";
                        }
                        tvMakeAppointmentContent.setText(serviceTime);
                        // Missing phone or address shows "未填" (not filled); a missing remark shows
                        // "无" (none).
                        if (!TextUtils.isEmpty(data.getMobile())) {
                            tvUserPhone.setText("电话:" + data.getMobile());
                        } else {
                            tvUserPhone.setText("电话:未填");
                        }
                        if (!TextUtils.isEmpty(data.getAddress())) {
                            tvUserAddress.setText("地址:" + data.getAddress());
                        } else {
                            tvUserAddress.setText("地址:未填");
                        }
                        if (!TextUtils.isEmpty(data.getRemark())) {
                            tvUserRemarks.setText(data.getRemark());
                        } else {
                            tvUserRemarks.setText("无");
                        }
                        // picc is a comma-separated list and only its first four entries are used;
                        // for example "a.jpg,b.jpg" becomes showCheckImages("a.jpg", "b.jpg", "",
                        // ""), and a fifth entry is ignored.
                        String[] pics = TextUtils.isEmpty(data.getPicc()) ? new String[0] : data.getPicc().split(",");
                        showCheckImages(pics.length > 0 ? pics[0] : "", pics.length > 1 ? pics[1] : "",
                                pics.length > 2 ? pics[2] : "", pics.length > 3 ? pics[3] : "");
                        // voice_url is also comma-separated; showVoiceList builds one row per
                        // non-empty entry.
                        if (!TextUtils.isEmpty(data.getVoice_url())) {
                            ll_voicecontent.setVisibility(View.VISIBLE);
                            showVoiceList(data.getVoice_url().split(","));
                        } else {
                            ll_voicecontent.setVisibility(View.GONE);
                        }
                        // Must run after all fields above are set, because it branches on
                        // orderStatus, roleType, payStatus and the others.
                        updateOrderViews();
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        // On a failure the pull gesture is turned off.
                        swiperefreshlayout.setEnabled(false);
                    }
                });
    }

    /**
     * A new dialog is made on each call, and the callback decides what happens with the amount the
     * user enters.
     */
    public final void showRewardDialog(IRespCallBack iRespCallBack) {
        rewardDialog = new RewardConfirmDialog(this, iRespCallBack);
        rewardDialog.show();
    }

    /**
     * Closes the amount dialog first, then shows a progress dialog until the reward request ends
     * either way.
     */
    void submitReward(String money) {
        rewardDialog.dismiss();
        showDialog("请稍后");
        bindObservable(mAppClient.rewardOrder(orderId, CaiboApp.getInstance().getAccount().userId, doctorId, money, "1"),
                new Action1<BaseData>() {
                    @Override
                    public void call(BaseData result) {
                        dismissDialog();
                        // Success reloads the pay info so the paid label updates. Any response
                        // that is not successful is handled as a lack of balance and offers a
                        // top-up.
                        if (result.isSuccess()) {
                            loadPayInfo();
                        } else {
                            showRechargeDialog();
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                        dismissDialog();
                    }
                });
    }

    void showRechargeDialog() {
        // The message means "insufficient balance, please top up first"; the "充值" (top up) button
        // opens ChargeActivity.
        new PaymentDialog(this, (byte) 1, "余额不足，请先充值", false, false)
                .setConfirmButton("充值", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivity(new Intent(OrderDetailActivity.this, ChargeActivity.class));
                    }
                }).show();
    }

    // Shows up to four check report pictures; each opens in an image viewer when tapped
    void showCheckImages(final String one, final String two, final String three, final String four) {
        if (!TextUtils.isEmpty(one)) {
            img_one_fl.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(getApplicationContext(), one, img_one, -1);
            img_one_fl.setOnClickListener(new OrderDetailActivity$10(this, one));
        } else {
            // An empty first picture hides the whole check-info section. loadOrderDetail calls
            // updateOrderViews after this, and for roles "001" and "002" it makes the section
            // visible again.
            order_Checkinfo_ll.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(two)) {
            img_two_fl.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(getApplicationContext(), two, img_two, -1);
            img_two_fl.setOnClickListener(new OrderDetailActivity$11(this, two));
        }
        if (!TextUtils.isEmpty(three)) {
            img_three_fl.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(getApplicationContext(), three, img_three, -1);
            img_three_fl.setOnClickListener(new PhotoClickListener(this, three));
        }
        if (!TextUtils.isEmpty(four)) {
            img_four_fl.setVisibility(View.VISIBLE);
            GlideUtil.loadImage(getApplicationContext(), four, img_four, -1);
            img_four_fl.setOnClickListener(new PhotoClickListener(this, four));
        }
    }

    /**
     * Reuses one player. reset() clears the previous source, so tapping another clip switches to
     * it. Playback starts in onPrepared once prepareAsync finishes. Any exception thrown by these
     * setup calls is printed, and nothing plays.
     */
    void playVoice(String url) {
        Uri uri = Uri.parse(url);
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        }
        try {
            mediaPlayer.reset();
            mediaPlayer.setDataSource(this, uri);
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            mediaPlayer.prepareAsync();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Uploads the file at path for the activity's userId; the success and error handlers are the
     * two listener objects passed here.
     */
    static void uploadShareImage(OrderDetailActivity activity, String path) {
        activity.bindObservable(activity.mAppClient.uploadPic(activity.userId, path),
                new OrderDetailActivity$22(activity), new OrderDetailActivity$24(activity, activity));
    }

    private void sendShareResult(String shareValue) {
        // Sends the share value for this user; a successful response reloads the order detail.
        bindObservable(mAppClient.shareSuccess(userId, shareValue), new Action1<BaseData>() {
            @Override
            public void call(BaseData result) {
                if (result.isSuccess()) {
                    loadOrderDetail();
                }
            }
        }, new ErrorAction(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    public final void showVoiceList(final String[] voiceUrlList) {
        // Removes the old rows first, so a reload does not add them twice.
        ll_voicecontent.removeAllViews();
        for (int i = 0; i < voiceUrlList.length; i++) {
            // Empty entries are skipped, but the label keeps the list position; for example "a,,b"
            // gives rows "语音1" and "语音3".
            if (!TextUtils.isEmpty(voiceUrlList[i])) {
                final View view = View.inflate(OrderDetailActivity.this, R.layout.include_voice_content_onlineinquiry, null);
                TextView voice_left = (TextView) view
                        .findViewById(R.id.voice_left_tv);
                TextView voice_center = (TextView) view
                        .findViewById(R.id.voice_length_tv);
                TextView voice_right_num = (TextView) view
                        .findViewById(R.id.voice_num_tv);
                TextView voice_right_delete = (TextView) view
                        .findViewById(R.id.voice_right_delete_tv);
                voice_left.setText("语音" + (i + 1));
                voice_right_num.setVisibility(View.GONE);
                voice_right_delete.setVisibility(View.GONE);
                // The loop index is copied to a final local so that each row's listener plays its
                // own URL.
                final int index = i;
                voice_center.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        playVoice(voiceUrlList[index]);
                    }
                });

                ll_voicecontent.addView(view);
            }
        }
    }

    public final void updateOrderViews() {
        // Rebuilds the options menu for the new state before the views are updated.
        invalidateOptionsMenu();
        if (!TextUtils.isEmpty(orderId)) {
            // For status "2" the count text comes from serve_times, for example "已服务3次" (served 3
            // times); other statuses fetch the service record from the server.
            if ("2".equals(orderStatus)) {
                tv_service_number.setText("已服务" + serviceTimes + "次");
            } else {
                bindObservable(mAppClient.getNurseServiceRecord(orderId), new OrderDetailActivity$4(this), new OrderDetailActivity$5(this, this));
            }
        }

        // These are defaults that the status branches below may override. Any non-empty
        // evaluationState other than "0" hides the confirm button and disables the phone link;
        // otherwise the button becomes "评价" (evaluate). Only status "2", which leaves the button
        // alone, keeps that label visible.
        if (!TextUtils.isEmpty(evaluationState) && !evaluationState.equals("0")) {
            orderDetailConfirmBtn.setVisibility(View.GONE);
            img_dail.setVisibility(View.GONE);
            doctor_phone.setEnabled(false);
            doctor_phone.setCompoundDrawables(null, null, null, null);
        } else {
            orderDetailConfirmBtn.setVisibility(View.VISIBLE);
            orderDetailConfirmBtn.setText("评价");
            img_dail.setVisibility(View.GONE);
        }
        // Hidden by default; only status "0" with payStatus "-1" shows it, labeled "去支付" (go pay).
        orderDetailComplainBtn.setVisibility(View.GONE);
        // Status "0" shows the waiting panel; the tip names who is expected to accept: doctor for
        // "001", nurse for "002", lactation specialist for "006".
        if (orderStatus.equals("0")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            if (roleType.equals("001")) {
                waitTips.setText("正在等待医生抢约... ...");
            } else if (roleType.equals("002")) {
                waitTips.setText("正在等待护士抢约... ...");
            } else if (roleType.equals("006")) {
                waitTips.setText("正在等待催乳师抢约... ...");
            }
            orderDetailhadHandlell.setVisibility(View.GONE);
            // An unpaid order shows "待付款" (awaiting payment), and for roles "001" and "002" it
            // hides the waiting panel. A paid order shows "待抢约" (awaiting acceptance) when
            // appointStatus is "1", and otherwise "待确认" (awaiting confirmation).
            if (payStatus.equals("-1")) {
                orderDetailStatus.setText("待付款");
                if (roleType.equals("001") || roleType.equals("002")) {
                    orderDetailWaittingforLl.setVisibility(View.GONE);
                }
            } else {
                if (appointStatus.equals("1")) {
                    orderDetailStatus.setText("待抢约");
                } else {
                    orderDetailStatus.setText("待确认");
                }

            }
            orderDetailCancleBtn.setVisibility(View.VISIBLE);
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailComplainBtn.setVisibility(View.VISIBLE);
            if (payStatus.equals("-1")) {
                orderDetailComplainBtn.setText("去支付");
                orderDetailComplainBtn.setVisibility(View.VISIBLE);
            } else {
                orderDetailComplainBtn.setText("去支付");
                orderDetailComplainBtn.setVisibility(View.GONE);
            }
            rl_service_number.setVisibility(View.GONE);
        } else if (orderStatus.equals("3")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            waitTips.setText("该订单已取消");
            orderDetailhadHandlell.setVisibility(View.GONE);
            orderDetailStatus.setText("已取消");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailComplainBtn.setVisibility(View.GONE);
            doctor_phone.setCompoundDrawables(null, null, null, null);
            doctor_phone.setEnabled(false);
            img_dail.setVisibility(View.GONE);
            rl_service_number.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        } else if (orderStatus.equals("2")) {
            orderDetailWaittingforLl.setVisibility(View.GONE);
            orderDetailhadHandlell.setVisibility(View.VISIBLE);
            orderDetailStatus.setText("已服务");
            orderDetailComplainBtn.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(phoneEnabled) && phoneEnabled.equals("1")) {
                Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                doctor_phone.setCompoundDrawables(null, null, drawable, null);
                doctor_phone.setEnabled(true);
            } else {
                doctor_phone.setCompoundDrawables(null, null, null, null);
                doctor_phone.setEnabled(false);
            }
            rl_service_number.setVisibility(View.VISIBLE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        } else if (orderStatus.equals("1")) {
            serviceStarted = true;
            orderDetailWaittingforLl.setVisibility(View.GONE);
            orderDetailhadHandlell.setVisibility(View.VISIBLE);
            orderDetailStatus.setText("待服务");
            if ("1".equals(serviceTimes)) {
                orderDetailConfirmBtn.setText("确认已上门");
            } else {
                orderDetailConfirmBtn.setText("确认" + "第" + serviceIndex + "次服务");
            }
            orderDetailComplainBtn.setText("");
            orderDetailComplainBtn.setVisibility(View.GONE);
            doctor_phone.setEnabled(true);
            rl_service_number.setVisibility(View.VISIBLE);
            Drawable drawable = getResources().getDrawable(R.drawable.order_detail_phone);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            doctor_phone.setCompoundDrawables(null, null, drawable, null);
        } else if (orderStatus.equals("-1")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            orderDetailhadHandlell.setVisibility(View.GONE);
            orderDetailStatus.setText("已过期");
            waitTips.setText("该预约已过期");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            rl_service_number.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        } else if (orderStatus.equals("7")) {
            orderDetailWaittingforLl.setVisibility(View.VISIBLE);
            waitTips.setText("该订单已取消");
            orderDetailhadHandlell.setVisibility(View.GONE);
            orderDetailStatus.setText("人工取消");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailComplainBtn.setVisibility(View.GONE);
            doctor_phone.setCompoundDrawables(null, null, null, null);
            doctor_phone.setEnabled(false);
            img_dail.setVisibility(View.GONE);
            rl_service_number.setVisibility(View.GONE);
            orderDetailCancleBtn.setVisibility(View.GONE);
        }
        // The role sets the tip text and whether the disease and check sections show. For "002"
        // the reward icon appears only for statuses "1" and "2". Roles "003" and "006" leave the
        // reward icon as it was.
        if (roleType.equals("001")) {
            tvOrderTip.setText(getResources().getString(R.string.order_doctor_tip));
            order_DiseaseExplain_ll.setVisibility(View.VISIBLE);
            order_Checkinfo_ll.setVisibility(View.VISIBLE);
            tvOrderInsurance1.setVisibility(View.GONE);
            tvOrderInsurance2.setVisibility(View.GONE);
            imgReward.setVisibility(View.GONE);
            order_fee_type.setText("服务费");
        } else if (roleType.equals("002")) {
            tvOrderTip.setText(getResources().getString(R.string.order_nurse_tip));
            order_DiseaseExplain_ll.setVisibility(View.VISIBLE);
            order_Checkinfo_ll.setVisibility(View.VISIBLE);
            tvOrderInsurance1.setVisibility(View.GONE);
            tvOrderInsurance2.setVisibility(View.GONE);
            if (orderStatus.equals("1") || orderStatus.equals("2")) {
                imgReward.setVisibility(View.VISIBLE);
            } else {
                imgReward.setVisibility(View.GONE);
            }
            order_fee_type.setText("服务费");
        } else if (roleType.equals("003")) {
            tvOrderTip.setText(getResources().getString(R.string.order_with_tip));
            order_DiseaseExplain_ll.setVisibility(View.GONE);
            order_Checkinfo_ll.setVisibility(View.GONE);
            tvOrderInsurance1.setVisibility(View.GONE);
            tvOrderInsurance2.setVisibility(View.GONE);
            order_fee_type.setText("服务费");
        } else if (roleType.equals("006")) {
            tvOrderTip.setText(getResources().getString(R.string.order_cuiru_tip));
            order_DiseaseExplain_ll.setVisibility(View.GONE);
            order_Checkinfo_ll.setVisibility(View.GONE);
            tvOrderInsurance1.setVisibility(View.GONE);
            tvOrderInsurance2.setVisibility(View.GONE);
            order_fee_type.setText("服务费");
        }
        // The process button applies only to the nurse role with service 打针, 输液 or 美白针 (injection,
        // infusion or whitening injection). It is hidden for expired or cancelled orders (-1, 3,
        // 7); in every other case its visibility is left unchanged.
        if (!StringUtil.isEmpty(roleType) && roleType.equals("002") && !StringUtil.isEmpty(injectType) && (injectType.equals("打针") || injectType.equals("输液") || injectType.equals("美白针"))) {
            if (orderStatus.equals("-1") || orderStatus.equals("3") || orderStatus.equals("7")) {
                order_detail_liucheng_btn.setVisibility(View.GONE);
            } else {
                order_detail_liucheng_btn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Undoes the hiding that clickShare does; both the success and the failure callback of the QR
     * capture call it.
     */
    public final void resetShareViews() {
        tvPatientName.setVisibility(View.VISIBLE);
        tvPzIdcard.setVisibility(View.VISIBLE);
        tvUserPhone.setVisibility(View.VISIBLE);
        share_bottom_ll.setVisibility(View.VISIBLE);
        share_qrcode_ll.setVisibility(View.GONE);
    }

    /**
     * type 1 asks to confirm arrival and sends status "1"; any other type asks to cancel and sends
     * "0". Any response, successful or not, closes the progress dialog and reloads the detail.
     */
    private void showConfirmDialog(final int type) {
        String message;
        if (type == 1) {
            message = getResources().getString(R.string.confirm_order_tip);
        } else {
            message = getResources().getString(R.string.cancel_order_tip);
        }
        new AlertDialog.Builder(this)
                .setTitle("")
                .setMessage(message)
                .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        showDialog("请稍后");
                        bindObservable(mAppClient.updateOrderStatus(userId, orderId, type == 1 ? "1" : "0"),
                                new Action1<BaseData>() {
                                    @Override
                                    public void call(BaseData result) {
                                        dismissDialog();
                                        loadOrderDetail();
                                    }
                                }, new ErrorAction(OrderDetailActivity.this) {
                                    @Override
                                    public void call(Throwable throwable) {
                                        super.call(throwable);
                                        dismissDialog();
                                    }
                                });
                    }
                })
                .setNegativeButton(R.string.common_cancle, null)
                .show();
    }

    @OnClick(R.id.order_detail_cancle_btn)
    void clickCancleOrder() {
        // A nurse order that has been paid (payStatus non-empty and not "-1") warns that 25% is
        // kept and sends the user to CancelOderActivity, closing this screen. For example,
        // roleType "002" with payStatus "1" takes this path, while payStatus "-1" goes to the
        // plain cancel dialog.
        if (roleType.equals("002") && !StringUtil.isEmpty(payStatus) && !payStatus.equals("-1")) {
            new AlertDialog.Builder(this).setTitle("")
                    .setMessage("确定现在取消预约?取消预约将扣除支付额的25%后退款。")
                    .setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent(OrderDetailActivity.this, CancelOderActivity.class);
                            intent.putExtra("orderid", orderId);
                            startActivity(intent);
                            finish();
                        }
                    })
                    .setNegativeButton(R.string.common_cancle, null).show();
        } else {
            showConfirmDialog(0);
        }
    }

    @OnClick(R.id.order_detail_confirm_btn)
    void clickConfirmBtn() {
        // The action is chosen from the label that updateOrderViews set, so the strings here must
        // match those exactly.
        String s = orderDetailConfirmBtn.getText().toString();
        if (s.equals("确认第" + serviceIndex + "次服务")) {
            setRefreshListener();
            // serviceTimes is compared as text with finishedCount; for example "3" against 0 gives
            // "3" vs "0", so the dialog shows.
            if (!serviceTimes.equals(String.valueOf(finishedCount))) {
                new AlertDialog.Builder(this).setTitle("")
                        .setMessage("确认已完成第" + serviceIndex + "次服务")
                        .setPositiveButton(R.string.common_confirm, new OrderDetailActivity$1(this))
                        .setNegativeButton(R.string.common_cancle, null).show();
            }
        } else if (s.equals("确认已上门")) {
            setRefreshListener();
            showConfirmDialog(1);
        } else {
            Intent intent;
            // Evaluation passes the provider and order fields in a Bundle under "friendInfo", with
            // type "1".
            if (s.equals("评价")) {
                intent = new Intent(this, EvaluationActivity.class);
                Bundle b = new Bundle();
                b.putString("userId", patientId);
                b.putString("orderId", orderId);
                b.putString("headUrl", headUrl);
                b.putString("userName", userName);
                b.putString("hospitalName", hospitalName);
                b.putString("title", doctorTitle);
                b.putString("departmentName", departmentName);
                b.putString("type", "1");
                b.putString("roleType", roleType);
                b.putString("roleType", roleType);
                b.putString("experience", experience);
                b.putString("nativePlace", nativePlace);
                intent.putExtra("friendInfo", b);
            } else {
                intent = new Intent();
                // For any other label the booking screen is picked from the order's service name:
                // chronic follow-up, injection, infusion and traditional medicine therapy go to
                // AppointmentChineseMedicineTherapy; queue or escorted registration goes to
                // AppointmentRegistrationActivity.
                String service = detailData.getService();
                if ("慢病回访".equals(service)) {
                    intent.setClass(this, AppointmentChineseMedicineTherapy.class);

                } else if ("打针".equals(service) || "输液".equals(service)) {
                    intent.setClass(this, AppointmentChineseMedicineTherapy.class);
                } else if ("排队挂号".equals(service) || "陪诊挂号".equals(service)) {
                    intent.setClass(this, AppointmentRegistrationActivity.class);
                } else if ("中医理疗".equals(service)) {
                    intent.setClass(this, AppointmentChineseMedicineTherapy.class);
                }
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.order_detail_complain_btn)
    void clickGotoPay() {
        // Acts only on the "去支付" label; the payment screen gets the payment id, extra data and
        // channel from the last load.
        if (orderDetailComplainBtn.getText().toString().equals("去支付")) {
            startActivity(OrderPaymentActivity.buildIntent(this, orderId, paymentId, roleType, payExtra, payChannel));
        }
    }

    @OnClick(R.id.img_dail)
    void clickServicedail() {
        // Asks before calling the customer service line; the second option dismisses.
        Util.showCallDialog(this, "是否拨打客服电话？", new String[]{"400-000-0000", "取消"});
    }

    /**
     * Calls the business_tel from the detail. updateOrderViews enables this view only for status
     * "1", or status "2" with phoneEnabled "1".
     */
    @OnClick(R.id.doctor_phone)
    void clickHotLine() {
        Util.showCallDialog(this, "是否拨打服务人员电话？", new String[]{hotLinePhone, "取消"});
    }

    @OnClick(R.id.order_detail_liucheng_btn)
    void clickLiuCheng() {
        // Opens the process description page in ServiceProductionActivity through the "h5_url"
        // extra.
        Intent intent = new Intent(this, ServiceProductionActivity.class);
        intent.putExtra("h5_url", "http://m.service.example/hzb/project-dzsycklc.shtml");
        startActivity(intent);
    }

    @OnClick(R.id.tv_share)
    void clickShare() {
        // Whether the capture succeeds or fails, the hidden fields are restored; success then
        // opens the share target dialog, and failure shows the message as a toast.
        final ShareCodeFetcher cb = new ShareCodeFetcher() {
            @Override
            public void onSucess(String s, int code) {
                resetShareViews();
                shareDialog = new ShareToWhereDialog(OrderDetailActivity.this);
                shareDialog.show();
            }

            @Override
            public void onFail(String s) {
                resetShareViews();
                Toast.makeText(OrderDetailActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        };
        sharePhase = 0;
        // Patient name, id card, phone and the bottom bar are hidden, and the QR area is shown, so
        // the captured picture holds no personal data.
        tvPatientName.setVisibility(View.GONE);
        tvPzIdcard.setVisibility(View.GONE);
        tvUserPhone.setVisibility(View.GONE);
        share_bottom_ll.setVisibility(View.GONE);
        share_qrcode_ll.setVisibility(View.VISIBLE);
        // Wait for the layout to show the QR code area before capturing it
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Builds the QR picture for shareCode from share_qrcode_ll and reports the result
                // to cb.
                ConvertViewToPictor.getQRCode(OrderDetailActivity.this, shareCode, "3", share_qrcode_ll, "1440", "1524", cb);
            }
        }, 100);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads the pay info, the detail and the sign info, so changes made on
        // screens opened from here are shown on return.
        loadPayInfo();
        setRefreshListener();
        loadOrderDetail();
        bindObservable(mAppClient.getOrderSignInfo(orderId),
                new Action1<SignResultData>() {

                    @Override
                    public void call(SignResultData signResultData) {
                        // The insurance icon shows only when the sign data says a policy exists; a
                        // null data object leaves the icon as it was.
                        if (signResultData.getData() != null) {
                            iv_order_toubao
                                    .setVisibility(signResultData.getData()
                                            .isPolicy() ? View.VISIBLE
                                            : View.GONE);
                        }
                    }
                }, new ErrorAction(this) {
                    @Override
                    public void call(Throwable throwable) {
                        super.call(throwable);
                    }
                });

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        if (weixinShareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(weixinShareReceiver);
        }
        weixinShareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Any broadcast with this action reports the current shareCode, and a successful
                // report reloads the detail.
                sendShareResult(shareCode);
            }
        };
        LocalBroadcastManager.getInstance(this).registerReceiver(weixinShareReceiver, filter);
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        uiListener = new BaseUiListener();
        // A clip still playing is stopped and released; playVoice creates a new player on demand.
        if (mediaPlayer != null
                && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        // shareCode starts as "" and is set only when a detail load finishes, so on the first
        // resume this branch is skipped; a later resume with the flag set requests a share code
        // and, on success, starts clickShare.
        if (CaiboSetting.getBoolean(this, "iscreatesharedialog", false)
                && !StringUtil.isEmpty(shareCode)) {
            showDialog("请稍后");
            bindObservable(
                    mAppClient.getShareCode(userId, "", "",
                            "0", "0", "",
                            "10", shareCode, orderId),
                    new Action1<ShareCodeResultData>() {
                        @Override
                        public void call(ShareCodeResultData result) {
                            dismissDialog();
                            if (result.isSuccess()) {
                                clickShare();
                            }
                        }
                    }, new ErrorAction(this) {
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);
                            dismissDialog();
                        }
                    });
        }
    }

    @Override
    protected void onStop() {
        // Releases the player whether or not it is playing, so a clip stops when the screen is no
        // longer visible.
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onDestroy() {
        // onStop usually released the player already; this check covers a player that is still
        // playing.
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (weixinShareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(weixinShareReceiver);
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Passes the result to the SDK so that uiListener gets share or login callbacks started
        // from this screen.
        Tencent.onActivityResultData(requestCode, resultCode, data, uiListener);
    }

    @OnClick(R.id.tv_service_number)
    void goToServiceRecord() {
        // Passes the total service count as "times" along with the order id for the record list.
        Intent intent = new Intent(this, NurseServiceRecordActivity.class);
        intent.putExtra("times", serviceTimes);
        intent.putExtra("orderid", orderId);
        startActivity(intent);
    }
}
