/*
 * Shows one appointment order's details, refreshes them from the server and lets the user share a
 * screenshot of the screen. onCreate reads the order id and an origin flag from the intent,
 * registers a local broadcast receiver for share results and sets up the QQ SDK. onResume reloads
 * the order through loadOrderDetail; its success path copies the response into fields and then
 * calls updateStatusView, which reads orderStatus, createTime and roleType from them. clickShare
 * screenshots a trimmed layout, uploads it and opens a share dialog. The uploaded URL in
 * sharePicUrl, together with the iscreatesharedialog preference raised by the receiver or by
 * handler message 1000, makes the next onResume report the share through createVoucher.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.callback.IRespCallBack;
import com.sylevo.cp365.caibodata.CreateVoucherData;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.UploadPicData;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.ShareSuccessDialog;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.ConvertViewToPictor;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.ScreenShot;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

/**
 * mAppClient, bindObservable, the dialog and toast helpers and getactionBarToolbar are not
 * declared here and are inherited from BaseActivity.
 */
public class MGRegistrationOrderGreenActivity extends BaseActivity {

    @Bind(R.id.swiperefreshlayout)
    SwipeRefreshLayout swiperefreshlayout;

    /**
     * Filled from the orderid extra and normalized in onCreate. It is sent with the detail and
     * voucher requests, encoded into the share QR code and shown as the booking number.
     */
    private String orderId;
    @Bind(R.id.tv_order_tip)
    TextView tvOrderTip;

    // 医生信息部分
    @Bind(R.id.doctor_details_img_head)
    CircleImageView doctorDetailsImgHead;
    @Bind(R.id.doctor_details_ll_left)
    LinearLayout doctorDetailsLlLeft;
    @Bind(R.id.doctor_details_tv_name)
    TextView doctorDetailsTvName;
    @Bind(R.id.doctor_details_tv_type)
    TextView doctorDetailsTvType;
    @Bind(R.id.doctor_details_tv_price)
    TextView doctorDetailsTvPrice;
    @Bind(R.id.doctor_details_ll_middle_top)
    LinearLayout doctorDetailsLlMiddleTop;
    @Bind(R.id.doctor_details_tv_greed)
    TextView doctorDetailsTvGreed;
    @Bind(R.id.doctor_details_middle)
    LinearLayout doctorDetailsMiddle;
    @Bind(R.id.doctor_details_tv_introduction)
    TextView doctorDetailsTvIntroduction;
    @Bind(R.id.doctor_tv_greed_two)
    TextView doctorTvGreedTwo;
    @Bind(R.id.doctor_details_tv_distance)
    TextView doctorDetailsTvDistance;
    @Bind(R.id.doctor_details_ll_middle_bottom)
    LinearLayout doctorDetailsLlMiddleBottom;
    @Bind(R.id.order_detail_doctor_info_ll)
    LinearLayout orderDetailDoctorInfoLl;
    @Bind(R.id.order_detail_status)
    TextView orderDetailStatus;
    @Bind(R.id.order_detail_statusinfo_ll)
    LinearLayout orderDetailStatusinfoLl;
    // 用户填写的个人信息和预约信息
    @Bind(R.id.iv_user_head)
    CircleImageView ivUserHead;
    @Bind(R.id.tv_user_name)
    TextView tvUserName;
    @Bind(R.id.tv_user_sex_age)
    TextView tvUserSexAge;
    @Bind(R.id.tv_make_appointment_content)
    TextView tvMakeAppointmentContent;
    @Bind(R.id.tv_user_phone)
    TextView tvUserPhone;
    @Bind(R.id.tv_user_pzhospital)
    TextView tvUserPzhospital;
    @Bind(R.id.tv_user_pzdepartment)
    TextView tvUserPzdepartment;
    @Bind(R.id.tv_user_pzdoctorname)
    TextView tvUserPzdoctorname;
    @Bind(R.id.tv_user_address)
    TextView tvUserAddress;
    @Bind(R.id.tv_user_date)
    TextView tvUserDate;
    @Bind(R.id.tv_user_time)
    TextView tvUserTime;
    @Bind(R.id.tv_user_pzidcard)
    TextView tvUserPzidcard;
    @Bind(R.id.tv_user_orderforwho)
    TextView tvUserOrderforwho;
    @Bind(R.id.tv_user_remarks)
    TextView tvUserRemarks;
    @Bind(R.id.order_user_info_ll)
    LinearLayout orderUserInfoLl;

    @Bind(R.id.doctor_tv_distance_two)
    TextView doctorTvDistanceTwo;
    @Bind(R.id.img_dail)
    ImageView img_dail;

    @Bind(R.id.tv_create_time)
    TextView tvCreateTime;
    @Bind(R.id.tv_order_id)
    TextView tvOrderId;

    @Bind(R.id.charge_success)
    LinearLayout charge_success;

    @Bind(R.id.rl_doctor_info)
    RelativeLayout rl_doctor_info;
    @Bind(R.id.tv_zhuyuan)
    TextView tv_zhuyuan;
    @Bind(R.id.tv_dianhua)
    TextView tv_dianhua;

    @Bind(R.id.img_dails)
    ImageView img_dails;

    @Bind(R.id.pic_one)
    ImageView imPicOne;
    @Bind(R.id.tv_patient_name)
    TextView tvPatientName;
    /**
     * These three are filled only when the loaded status is 1 to 4 and the response value is
     * non-empty. They are passed to the evaluation screen and stay null otherwise.
     */
    String hospitalName;
    String departmentName;
    String title;

    /**
     * A non-empty value other than 0 makes updateStatusView hide the confirm button and img_dail.
     */
    String prizeStatus;
    /**
     * Offered in the hot line call dialog and shown masked in updateStatusView. It is null before
     * the first successful load, and updateStatusView checks for that.
     */
    String serverUserMobile;

    /**
     * Empty until a screenshot upload succeeds. onResume reports a share only when this is
     * non-empty, so a flag raised before any upload in this instance stays set for a later resume.
     */
    private String sharePicUrl = "";
    String orderStatus;
    String roleType;
    String orderType;
    String createTime;
    String service;
    String serviceCode;
    String subService;
    String scrambleDate;
    String scope;
    /**
     * Both defaults stay 0.0 unless a response carries a non-empty value. onlyPrice is the amount
     * handed to the payment screen.
     */
    String onlyPrice = "0.0";
    String aPrice = "0.0";
    String serverUserHeadPicUrl;
    String serverUserName;
    String doctorName;
    String serverUserId;

    /**
     * Read from the app account in onCreate and sent with the upload and voucher requests.
     */
    String userId; //分享所用的用户编号
    /**
     * Empty unless the formappoint extra is present. exitPage compares it with 1.
     */
    private String fromAppoint = "";

    /**
     * Recreated on every onResume because a cancelled java.util.Timer cannot schedule new tasks.
     * onStop and onDestroy cancel it.
     */
    private Timer refreshTimer;
    /**
     * Built with the no-argument constructor while the activity is constructed on the main thread,
     * so it processes messages and runnables on the UI thread, including those posted from the
     * timer thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Raises the share flag that onResume checks, then opens the doctor details screen
                // for serverUserId. That id is null until a load with status 1 to 4 has completed.
                case 1000:

                    CaiboSetting.putBoolean(MGRegistrationOrderGreenActivity.this, "iscreatesharedialog", true);

                    Intent intent = new Intent();
                    intent.setClass(MGRegistrationOrderGreenActivity.this, DoctorInfoDetailsNewActivity.class);
                    intent.putExtra("doctor_id", serverUserId);
                    intent.putExtra("speciality", "1");
                    startActivity(intent);

                    break;
                case 1001:

                    break;
            }
        }
    };

    MediaPlayer mediaPlayer;


    @Bind(R.id.order_detail_confirm_btn)
    Button orderDetailConfirmBtn;

    long lastClickTime = 0;

    private Animation rotateAnimation;

    /**
     * Offers serverUserMobile as the number in the call dialog. Before the first successful load
     * that entry is null.
     */
    @OnClick(R.id.img_dails)
    void clickHotLine() {
        Util.showCallDialog(MGRegistrationOrderGreenActivity.this, "是否拨打服务人员电话？", new String[]{serverUserMobile, "取消"});
    }


    /**
     * Uses the same call dialog as clickHotLine, but with a fixed service number instead of a
     * loaded one.
     */
    @OnClick(R.id.service_dail)
    void clickServiceLine() {
        Util.showCallDialog(MGRegistrationOrderGreenActivity.this, "是否拨打客服电话？", new String[]{"4000-000-000", "取消"});
    }

    /**
     * Tears down what onCreate and onResume set up: the refresh timer created in onResume and the
     * local receiver registered in onCreate.
     */
    @Override
    protected void onDestroy() {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
        }
        refreshTimer.cancel();
        // Unregisters through the same LocalBroadcastManager instance the receiver was registered
        // on.
        if (shareReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
        }
        super.onDestroy();
    }

    /**
     * Stops the timer whenever the screen leaves view. onResume builds a new one when the screen
     * returns.
     */
    @Override
    protected void onStop() {

        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
        }
        refreshTimer.cancel();
        super.onStop();
    }

    private BroadcastReceiver shareReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_registration_order_detail_green);
        // Binding must follow setContentView because the generated binder looks each id up in the
        // inflated layout and fails on any id that is missing.
        ButterKnife.bind(this);

        if (getIntent().hasExtra("orderid")) {
            orderId = getIntent().getStringExtra("orderid");
        }
        if (getIntent().hasExtra("formappoint")) {
            fromAppoint = getIntent().getStringExtra("formappoint");
        }

        // Needs the orderid extra to have been supplied. replace removes every occurrence of .0,
        // not only a trailing one; an id of 1024.0 becomes 1024.
        if (orderId.contains(".0")) {
            orderId = orderId.replace(".0", "");

        }

        // The account must already be available when this screen opens, because its userId is read
        // here.
        userId = CaiboApp.getInstance().getAccount().userId;
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
        // When a local share broadcast carries key_weixinshare set to true, this raises the same
        // preference flag that onResume checks. The report then happens when the user returns to
        // this screen.
        shareReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null) {
                    if (intent.getBooleanExtra("key_weixinshare", false)) {
                        CaiboSetting.putBoolean(MGRegistrationOrderGreenActivity.this, "iscreatesharedialog", true);
                    }
                }
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent through it within this
        // process reach the receiver. onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, intentFilter);


        //QQ分享的处理
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", MGRegistrationOrderGreenActivity.this);
        // The same uiListener is given to the share dialog and used in onActivityResult, so
        // results from both paths reach one listener.
        uiListener = new BaseUiListener();

        // The toolbar's back arrow goes through exitPage, like the back key, so both paths honour
        // fromAppoint.
        getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                exitPage();
            }
        });

    }

    //QQ回调相关

    Tencent mTencent;
    BaseUiListener uiListener;

    /**
     * Only passes results on to the QQ SDK when mTencent exists and the request code matches.
     * Other request codes are ignored, and super is not called.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (mTencent != null) {
            // QQ 分享的请求码
            if (requestCode == 10103) {
                Tencent.handleResultData(data, uiListener);

            }
        }
    }

    /**
     * Runs on first start and on every return. The order is reloaded each time, and the share
     * check sees flags raised while another screen was in front.
     */
    @Override
    protected void onResume() {

        super.onResume();
        loadOrderDetail();

        // The listener is set again on every resume and replaces the earlier one. Pulling down
        // calls the same loader.
        swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadOrderDetail();
            }
        });
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // A daemon timer, so its thread does not keep the process alive. Its task first runs after
        // 2 seconds, then every 60 seconds, and it posts a runnable to the main-thread handler.
        refreshTimer = new Timer("refreshTimer", true);
        refreshTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {


                    }
                });

            }
        }, 2000, 60000);


        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.release();
        }

        // The flag is raised by the share receiver or by handler message 1000. It is cleared
        // before the request, so a second resume during the call does not report the same share
        // twice.
        boolean iscreatesharedialog = CaiboSetting.getBoolean(this, "iscreatesharedialog", false);

        if (iscreatesharedialog && !StringUtil.isEmpty(sharePicUrl)) {
            CaiboSetting.putBoolean(this, "iscreatesharedialog", false); // one report per share

            showDialog("请稍后");
            // Sends userId, sharePicUrl and orderId with fixed values for the other arguments.
            // Only response code 0000 opens ShareSuccessDialog: in its true form when data is
            // non-empty, in its false form otherwise. Any other code just closes the progress
            // dialog.
            bindObservable(mAppClient.createVoucher(userId, "", "", "0",
                    "0", "", "10", sharePicUrl, orderId), new Action1<CreateVoucherData>() {
                        @Override
                        public void call(CreateVoucherData createVoucherData) {
                            closeDialog();
                            if (createVoucherData.getCode().equals("0000")) {

                                if (!StringUtil.isEmpty(createVoucherData.getData())) {
                                    shareSuccessDialog = new ShareSuccessDialog(MGRegistrationOrderGreenActivity.this, true);
                                    shareSuccessDialog.show();
                                } else {
                                    shareSuccessDialog = new ShareSuccessDialog(MGRegistrationOrderGreenActivity.this, false);
                                    shareSuccessDialog.show();
                                }
                            }
                        }
                    }, new ErrorAction(MGRegistrationOrderGreenActivity.this) {
                        // ErrorAction's own handling runs first, then the progress dialog shown
                        // above is closed.
                        @Override
                        public void call(Throwable throwable) {
                            super.call(throwable);

                            closeDialog();
                        }
                    });
        }
    }


    //=========获取订单详情信息
    final void loadOrderDetail() {

        // Requests the details for orderId with a fixed second argument. Both the success and the
        // error callbacks stop the pull-to-refresh spinner.
        bindObservable(mAppClient.getAppointmentDetail(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
            @Override
            public void call(MakeAppointmentDetailData data) {

                swiperefreshlayout.setRefreshing(false);
                // Any code other than 0000 only shows the server's message, and fields and views
                // keep their previous values.
                if (data.getCode().equals("0000")) {

                    orderStatus = data.getData().getOrderStatus();
                    roleType = data.getData().getRoleType();
                    orderType = data.getData().getOrderType();
                    prizeStatus = data.getData().getPrizeStatus();
                    serverUserMobile = data.getData().getServerUserMobile();
                    createTime = data.getData().getCreateTime();
                    service = data.getData().getService();
                    serviceCode = data.getData().getServiceCode();
                    subService = data.getData().getSubService();
                    scrambleDate = data.getData().getScrambleDate();
                    // scope, onlyPrice and aPrice are overwritten only by non-empty values. An
                    // empty value keeps the last loaded one or the 0.0 default.
                    if (!StringUtil.isEmpty(data.getData().getScope())) {
                        scope = data.getData().getScope();
                    }
                    if (!StringUtil.isEmpty(data.getData().getOnlyPrice())) {
                        onlyPrice = data.getData().getOnlyPrice();
                    }

                    if (!StringUtil.isEmpty(data.getData().getaPrice())) {
                        aPrice = data.getData().getaPrice();
                    }

                    serverUserName = data.getData().getServerUserName();

                    // The button is hidden before updateStatusView runs. That call must stay after
                    // the assignments above because it reads createTime, orderStatus, roleType,
                    // prizeStatus, serverUserMobile and serverUserName.
                    orderDetailConfirmBtn.setVisibility(View.GONE);
                    updateStatusView();


                    // The doctor block is filled only for statuses 1, 2, 3 and 4. For other
                    // statuses, serverUserId, doctorName and the related fields keep earlier
                    // values or stay null.
                    if (orderStatus.equals("1") || orderStatus.equals("2") || orderStatus.equals("3") || orderStatus.equals("4")) {

                        if (!TextUtils.isEmpty(data.getData().getServerUserHeadPicUrl())) {
                            serverUserHeadPicUrl = data.getData().getServerUserHeadPicUrl();
                            GlideUtil.loadImageWithDefault(MGRegistrationOrderGreenActivity.this, data.getData().getServerUserHeadPicUrl(), doctorDetailsImgHead, R.drawable.icon_head_default);

                        }
                        doctorDetailsTvName.setText(!TextUtils.isEmpty(data.getData().getServerUserName()) ? data.getData().getServerUserName() : "");
                        doctorName = data.getData().getServerUserName();
                        doctorDetailsTvType.setText(!TextUtils.isEmpty(data.getData().getServerUserProfessionName()) ? data.getData().getServerUserProfessionName() : "");
                        title = data.getData().getServerUserProfessionName();
                        // With both values present the text is hospital/department. With only a
                        // department it starts with a slash, for example /Cardiology. With neither
                        // it is empty.
                        StringBuffer buffer = new StringBuffer();
                        if (!TextUtils.isEmpty(data.getData().getServerUserHospital())) {
                            buffer.append(data.getData().getServerUserHospital());
                            hospitalName = data.getData().getServerUserHospital();
                        }

                        if (!TextUtils.isEmpty(data.getData().getServerUserDepartment())) {
                            buffer.append("/" + data.getData().getServerUserDepartment());
                            departmentName = data.getData().getServerUserDepartment();
                        }
                        doctorDetailsTvGreed.setText(buffer.toString());

                        doctorDetailsTvIntroduction.setText(!TextUtils.isEmpty(data.getData().getServerUserIntroduction()) ? data.getData().getServerUserIntroduction() : "");
                        // A non-empty distance is shown as the number followed by 米; otherwise the
                        // row is hidden.
                        if (!TextUtils.isEmpty(data.getData().getDistance())) {

                            doctorTvDistanceTwo.setText(data.getData().getDistance() + "米");
                            doctorTvDistanceTwo.setVisibility(View.VISIBLE);
                        } else {
                            doctorTvDistanceTwo.setVisibility(View.GONE);
                        }
                        serverUserId = data.getData().getServerUserId();
                    }

                    //获取之前填写的信息
                    if (!TextUtils.isEmpty(data.getData().getUserHeadPicUrl())) {
                        GlideUtil.loadImageWithDefault(MGRegistrationOrderGreenActivity.this, data.getData().getUserHeadPicUrl(), ivUserHead, R.drawable.icon_head_default);
                    }
                    tvUserName.setText(!TextUtils.isEmpty(data.getData().getUserName()) ? data.getData().getUserName() : "");
                    // Sex code 0 maps to 男 and 1 to 女, and any other code adds nothing. The age
                    // follows after two spaces, so sex 1 with age 30 gives 女  30岁.
                    StringBuffer buffer = new StringBuffer();
                    if (!TextUtils.isEmpty(data.getData().getUserSex())) {

                        if (data.getData().getUserSex().equals("0")) {
                            buffer.append("男");
                        } else if (data.getData().getUserSex().equals("1")) {
                            buffer.append("女");
                        }
                    }
                    if (!TextUtils.isEmpty(data.getData().getUserAge())) {

                        buffer.append("  " + data.getData().getUserAge() + "岁");
                    }
                    tvUserSexAge.setText(buffer);

                    StringBuffer appointmentcontent = new StringBuffer();
                    if (!TextUtils.isEmpty(data.getData().getService())) {

                        appointmentcontent.append(data.getData().getService());
                    }
                    if (!TextUtils.isEmpty(data.getData().getSubService())) {
                        appointmentcontent.append(data.getData().getSubService());
                    }

                    // Only roleType 003 combined with serviceCode 001 appends the PzGhType value,
                    // after two spaces, to the service text.
                    if (roleType.equals("003")) {
                        if (serviceCode.equals("001")) {
                            if (!TextUtils.isEmpty(data.getData().getPzGhType())) {
                                appointmentcontent.append("  " + data.getData().getPzGhType());
                            }
                        }

                    }

                    tvMakeAppointmentContent.setText(appointmentcontent);
                    tvMakeAppointmentContent.setVisibility(View.VISIBLE);
                    //名字、电话、地址、日期、时间等信息
                    if (!TextUtils.isEmpty(data.getData().getPzGhUserName())) {
                        tvPatientName.setText("姓名 " + data.getData().getPzGhUserName());
                        tvPatientName.setVisibility(View.VISIBLE);
                    }
                    // The mobile number is passed through StringUtil.maskMiddle with 2 and 4
                    // before it is shown. The ID card row below uses 3 and 3.
                    if (!TextUtils.isEmpty(data.getData().getMobile())) {
                        String phoneStr = data.getData().getMobile();
                        String phoneNum = StringUtil.maskMiddle(phoneStr, 2, 4);
                        tvUserPhone.setText("电话 " + phoneNum);
                        tvUserPhone.setVisibility(View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(data.getData().getAddress())) {
                        tvUserAddress.setText("地址 " + data.getData().getAddress());
                        tvUserAddress.setVisibility(View.VISIBLE);
                    }
                    // The hospital, doctor, department and ID card rows appear only for roleType
                    // 003, and each one only when its own value is non-empty.
                    if (roleType.equals("003")) {
                        if (!TextUtils.isEmpty(data.getData().getPzGhHospital())) {
                            tvUserPzhospital.setText("医院 " + data.getData().getPzGhHospital());
                            tvUserPzhospital.setVisibility(View.VISIBLE);
                        }

                        if (!TextUtils.isEmpty(data.getData().getPzDoctorName())) {
                            tvUserPzdoctorname.setText("医生 " + data.getData().getPzDoctorName());
                            tvUserPzdoctorname.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(data.getData().getDepartName())) {
                            tvUserPzdepartment.setText("科室 " + data.getData().getDepartName());
                            tvUserPzdepartment.setVisibility(View.VISIBLE);
                        }
                        if (!TextUtils.isEmpty(data.getData().getPzUserIdcard())) {
                            tvUserPzidcard.setText("身份证 " + StringUtil.maskMiddle(data.getData().getPzUserIdcard(), 3, 3));
                            tvUserPzidcard.setVisibility(View.VISIBLE);
                        }
                    }

                    // Both ends must be non-empty, and the last three characters of each time part
                    // are dropped. Equal ends D 14:05:00 give date D and time 14:05. Ends on the
                    // same date give a range such as 09:00--11:30. Ends on different dates show
                    // only a date range and leave the time row untouched.
                    if (!TextUtils.isEmpty(data.getData().getServiceTimeStart()) && !TextUtils.isEmpty(data.getData().getServiceTimeEnd())) {
                        String servicetimestart = data.getData().getServiceTimeStart();
                        String serviceeimeend = data.getData().getServiceTimeEnd();
                        if (servicetimestart.equals(serviceeimeend)) {

                            //正常逻辑
                            if (servicetimestart.contains(" ")) {
                                String[] responsestart = servicetimestart.split(" ");
                                tvUserDate.setText("日期 " + responsestart[0]);
                                tvUserTime.setText("时间 " + responsestart[1].substring(0, responsestart[1].length() - 3));
                                tvUserDate.setVisibility(View.VISIBLE);
                                tvUserTime.setVisibility(View.VISIBLE);
                            }
                        } else {
                            if (!servicetimestart.equals(serviceeimeend)) {
                                //正常逻辑
                                String[] responsestart = servicetimestart.split(" ");
                                String[] responseend = serviceeimeend.split(" ");
                                if (responsestart.length > 1 && responseend.length > 1 && responsestart[0].equals(responseend[0])) {
                                    tvUserDate.setText("日期 " + responsestart[0]);
                                    tvUserDate.setVisibility(View.VISIBLE);
                                    tvUserTime.setText("时间 " + responsestart[1].substring(0, responsestart[1].length() - 3) + "--" + responseend[1].substring(0, responseend[1].length() - 3));
                                    tvUserTime.setVisibility(View.VISIBLE);

                                } else if (responsestart.length > 1 && responseend.length > 1 && !responsestart[0].equals(responseend[0])) {
                                    tvUserDate.setText("日期 " + responsestart[0] + "--" + responseend[0]);
                                    tvUserDate.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(data.getData().getRelationship())) {
                        // patientSex 0 gives 男 and any other value gives 女. The relationship, sex
                        // and age are joined by single spaces, so getPatientSex must be non-null
                        // whenever a relationship is present.
                        tvUserOrderforwho.setText(data.getData().getRelationship() + " " + (data.getData().getPatientSex().equals("0") ? "男" : "女") + " " + data.getData().getPatientAge() + "岁");
                        tvUserOrderforwho.setVisibility(View.VISIBLE);
                    } else {
                        tvUserOrderforwho.setVisibility(View.GONE);
                    }

                    // picture1 is shown through Universal Image Loader, while the head images
                    // above go through GlideUtil.
                    if (data.getData().getPicture1() != null) {
                        ImageLoader.getInstance().displayImage(data.getData().getPicture1(), imPicOne);
                    }

                    // Rebuilds the options menu so it reflects the newly loaded order.
                    MGRegistrationOrderGreenActivity.this.invalidateOptionsMenu();

                } else {
                    showToast(data.getMessage());
                }
            }
        }, new ErrorAction(MGRegistrationOrderGreenActivity.this) {
            @Override
            public void call(Throwable throwable) {
                super.call(throwable);

                swiperefreshlayout.setRefreshing(false);
            }
        });
    }

    /**
     * 刷新页面状态
     */
    public final void updateStatusView() {

        // Requires createTime to have at least ten characters. The first ten form the shown date,
        // so a value in yyyy-MM-dd HH:mm:ss form shows only its yyyy-MM-dd part.
        String localtime = createTime.substring(0, 10);
        tvCreateTime.setText("发布时间 " + localtime);
        tvOrderId.setText("预约号 " + orderId);

        doctorTvDistanceTwo.setVisibility(View.GONE);

        LinearInterpolator lin = new LinearInterpolator();//设置动画匀速运动

        // The rotate animation is reloaded, given a linear interpolator and stored in
        // rotateAnimation on every refresh.
        rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);

        rotateAnimation.setInterpolator(lin);
        if (serverUserMobile != null) {
            String maskedMobile = StringUtil.maskMiddle(serverUserMobile, 2, 4);
            tv_dianhua.setText("联系电话  " + maskedMobile);
        }


        // This check runs before the status branches, so a later branch can set img_dails visible
        // but never img_dail.
        if (!TextUtils.isEmpty(prizeStatus)) {
            if (!prizeStatus.equals("0")) {
                orderDetailConfirmBtn.setVisibility(View.GONE);
                img_dail.setVisibility(View.GONE);
            }
        }

        // Each branch sets the status label, and most also set the doctor block, tip and confirm
        // button. A status not listed here changes none of them. The button texts set here are the
        // exact strings clickConfirmBtn compares against.
        if (orderStatus.equals("0")) { // 待审核
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            orderDetailStatus.setText("待审核");
            tvOrderTip.setVisibility(View.GONE);

        } else if (orderStatus.equals("3")) { // 已取消
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            orderDetailStatus.setText("已取消");
            // Cancelled status text is red, and status 7 uses the green text colour. The other
            // branches do not set a colour.
            orderDetailStatus.setTextColor(getResources().getColor(R.color.red));
            orderDetailConfirmBtn.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(serverUserName)) {
                // Shows the first character of the server user's name followed by 先生, so a name
                // starting with 王 shows 王先生.
                tv_zhuyuan.setText("就医助理  " + serverUserName.substring(0, 1) + "先生");
            }
        } else if (orderStatus.equals("2")) { // 已服务
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(serverUserName)) {
                tv_zhuyuan.setText("就医助理  " + serverUserName.substring(0, 1) + "先生");
            }

            img_dails.setVisibility(View.GONE);
            orderDetailStatus.setText("已服务");

            //判断是否需要评价
            if (!TextUtils.isEmpty(prizeStatus) && !prizeStatus.equals("0")) {
                orderDetailConfirmBtn.setVisibility(View.GONE);
            } else {

                // The 评价 label is the one clickConfirmBtn uses to open the evaluation screen.
                orderDetailConfirmBtn.setText("评价");
                orderDetailConfirmBtn.setVisibility(View.GONE);
            }

            tvOrderTip.setVisibility(View.GONE);
        } else if (orderStatus.equals("1")) { // 待服务
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(serverUserName)) {
                tv_zhuyuan.setText("就医助理  " + serverUserName.substring(0, 1) + "先生");
            }
            img_dails.setVisibility(View.VISIBLE);

            orderDetailStatus.setText("待服务");
            tvOrderTip.setText(getResources().getString(R.string.order_with_tip));
            orderDetailConfirmBtn.setText("确认已上门");
            orderDetailConfirmBtn.setVisibility(View.GONE);

        } else if (orderStatus.equals("-1")) { // 已过期
            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            orderDetailStatus.setText("已过期");
            orderDetailConfirmBtn.setText("重新预约");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            tvOrderTip.setVisibility(View.GONE);
        } else if (orderStatus.equals("4")) { // 待付款
            tvOrderTip.setVisibility(View.GONE);

            orderDetailDoctorInfoLl.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(serverUserName)) {
                tv_zhuyuan.setText("就医助理  " + serverUserName.substring(0, 1) + "先生");
                tv_zhuyuan.setVisibility(View.VISIBLE);
            }

            img_dails.setVisibility(View.GONE);
            tvOrderTip.setVisibility(View.GONE);
            // The 去支付 label sends the confirm button to the payment screen with onlyPrice.
            orderDetailConfirmBtn.setText("去支付");
            orderDetailConfirmBtn.setVisibility(View.GONE);
            orderDetailStatus.setText("待付款");
        } else if (orderStatus.equals("7")) { // 审核未通过

            tvOrderTip.setVisibility(View.GONE);
            orderDetailStatus.setText("审核未通过");
            orderDetailStatus.setTextColor(getResources().getColor(R.color.text_all_green));
            orderDetailConfirmBtn.setVisibility(View.GONE);
            if (!StringUtil.isEmpty(serverUserName)) {
                tv_zhuyuan.setText("就医助理  " + serverUserName.substring(0, 1) + "先生");
            }
        }

        // For roleType 003 the tip text is replaced after the branches. setText does not change
        // visibility, so a branch that hid the tip keeps it hidden.
        if (roleType.equals("003")) {
            tvOrderTip.setText(getResources().getString(R.string.order_with_tip));
        }
    }

    /**
     * Dispatches on the button's current label, not on orderStatus, so these strings must match
     * those set in updateStatusView. Any other label does nothing.
     */
    @OnClick(R.id.order_detail_confirm_btn)
    void clickConfirmBtn() {
        String btnTipStr = orderDetailConfirmBtn.getText().toString();
        if (btnTipStr.equals("评价")) {   // 评价

            // Sends the server user's details collected in loadOrderDetail inside a Bundle under
            // friendInfo, then finishes this screen.
            Intent intent = new Intent(MGRegistrationOrderGreenActivity.this, EvaluationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("userId", serverUserId);
            bundle.putString("orderId", orderId);
            bundle.putString("headUrl", serverUserHeadPicUrl);
            bundle.putString("userName", doctorName);
            bundle.putString("hospitalName", hospitalName);
            bundle.putString("title", title);
            bundle.putString("departmentName", departmentName);
            bundle.putString("type", "1");
            bundle.putString("wenzhen", "1");
            intent.putExtra("friendInfo", bundle);
            startActivity(intent);
            finish();

        } else if (btnTipStr.equals("去支付")) {    // 去支付

            // Passes orderId, onlyPrice, the fixed role 003 and serviceCode. onlyPrice is still
            // 0.0 if no price was ever loaded.
            startActivity(OrderPaymentActivity.buildIntent(MGRegistrationOrderGreenActivity.this,
                    orderId, onlyPrice, "003", serviceCode, ""));

        } else if (btnTipStr.equals("重新预约")) {  // 重新预约

            Intent intent = new Intent();
            intent.setClass(MGRegistrationOrderGreenActivity.this, AppointmentRegistrationActivity.class);
            startActivity(intent);
        }
    }

    //分享与截屏

    int shareTitleHeight;

    /**
     * The callback restores the hidden views and dismisses the dialog only when the dialog reports
     * -1. It returns false for every result.
     */
    @OnClick(R.id.tv_share)
    void clickShare() {

        final IRespCallBack iRespECallBack = new IRespCallBack() {
            @Override
            public final boolean onResponse(int result) {
                if (result == -1) {
                    restoreShareLayout();
                    mShareToWhereDialog.dismiss();
                }
                return false;
            }
        };

        // Hides the patient name, phone, bottom bar and patient block and shows the QR block, so
        // the captured image carries the QR code instead of those rows.
        shareTitleHeight = 0;
        tvPatientName.setVisibility(View.GONE);
        tvUserPhone.setVisibility(View.GONE);
        share_bottom_ll.setVisibility(View.GONE);
        shsre_patient_ll.setVisibility(View.GONE);
        share_qrcode_ll.setVisibility(View.VISIBLE);
        // The 100 ms delay lets the visibility changes reach layout before the height is read and
        // the screenshot is taken.
        share_title_ll.postDelayed(new Runnable() {
            @Override
            public void run() {
                ConvertViewToPictor.putQRCode(MGRegistrationOrderGreenActivity.this, orderId, share_qrcode_ll);
                shareTitleHeight = share_title_ll.getHeight();
                String path = ScreenShot.takeScreenshot(MGRegistrationOrderGreenActivity.this, share_title_ll, shareTitleHeight);
                screenshotPath = path;
                // The layout is restored right after the capture and before the dialog appears, so
                // the trimmed view is on screen only briefly.
                restoreShareLayout();
                mShareToWhereDialog = new ShareToWhereDialog(MGRegistrationOrderGreenActivity.this, MGRegistrationOrderGreenActivity.this, iRespECallBack, screenshotPath, uiListener, mTencent);
                // The upload starts just before the dialog is shown. When it returns, the URL goes
                // into sharePicUrl for the onResume report and into the dialog's targetUrl.
                bindObservable(mAppClient.uploadPic(userId, screenshotPath), new Action1<UploadPicData>() {
                    @Override
                    public void call(UploadPicData uploadPicData) {

                        sharePicUrl = uploadedPicUrl = uploadPicData.getUrl();
                        if (mShareToWhereDialog != null) {
                            mShareToWhereDialog.targetUrl = uploadedPicUrl;
                        }
                    }
                }, new ErrorAction(MGRegistrationOrderGreenActivity.this));
                // Sets the dialog window to the full display width before showing it.
                Display display = getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams lp = mShareToWhereDialog.getWindow().getAttributes();
                lp.width = display.getWidth();
                mShareToWhereDialog.getWindow().setAttributes(lp);
                mShareToWhereDialog.show();
            }
        }, 100);
    }

    String screenshotPath = "";
    String uploadedPicUrl = "";
    @Bind(R.id.tv_share)
    LinearLayout tv_share;
    @Bind(R.id.share_top_ll)
    LinearLayout share_title_ll;

    @Bind(R.id.toolbar_actionbar)
    Toolbar sharetoolbar;

    @Bind(R.id.share_bottom_ll)
    RelativeLayout share_bottom_ll;
    @Bind(R.id.share_patient_ll)
    LinearLayout shsre_patient_ll;
    @Bind(R.id.share_qrcode_ll)
    LinearLayout share_qrcode_ll;
    ShareToWhereDialog mShareToWhereDialog;

    //还原分享页面控件
    public final void restoreShareLayout() {

        // Reverses clickShare's changes. The patient name and phone rows become visible even if
        // loadOrderDetail had left them hidden for lack of data.
        tvPatientName.setVisibility(View.VISIBLE);
        tvUserPhone.setVisibility(View.VISIBLE);
        share_bottom_ll.setVisibility(View.VISIBLE);
        shsre_patient_ll.setVisibility(View.VISIBLE);
        share_qrcode_ll.setVisibility(View.GONE);
    }

    ShareSuccessDialog shareSuccessDialog;

    /**
     * The back key goes through exitPage. False is returned for every key, back included.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitPage();
        }

        return false;
    }

    final void exitPage() {

        // When fromAppoint is 1, this opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, which
        // clears the activities above an existing MainActivity in the task. In every case it then
        // finishes this screen.
        if (!StringUtil.isEmpty(fromAppoint) && fromAppoint.equals("1")) {
            Intent intent = new Intent(MGRegistrationOrderGreenActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
        finish();
    }

}
