/*
 * Shows one registration order and keeps it current. loadOrderDetail fetches the order from
 * mAppClient by orderId, copies the reply into fields, and refreshOrderDetailView switches the
 * screen's views on the orderStatus string. Reloads come from onResume, a 60-second timer that
 * posts message 0 to handler, pull-to-refresh, the end of the countdown, a finished cancel or
 * confirm, and a delayed message posted while an offer is still pending. Coupon fields come from a
 * semicolon-separated server string and are replaced by results from the coupon picker and payment
 * screens. Sharing renders a QR layout into a bitmap, and a local broadcast sets a flag that the
 * next onResume turns into a share report.
 */
package com.sylevo.cp365.ui.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.tencent.tauth.Tencent;
import com.sylevo.cp365.CaiboApp;
import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.BaseBean;
import com.sylevo.cp365.caibodata.MGGetTreatmentDetailBean;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.caibodata.OfferForReservationBean;
import com.sylevo.cp365.caibodata.RegistrationOrderDetailBean;
import com.sylevo.cp365.caibodata.ShareInfo;
import com.sylevo.cp365.callback.BaseUiListener;
import com.sylevo.cp365.customview.CircleImageView;
import com.sylevo.cp365.dialog.ShareToWhereDialog;
import com.sylevo.cp365.network.ErrorAction;
import com.sylevo.cp365.util.CaiboSetting;
import com.sylevo.cp365.util.ConvertViewToPictor;
import com.sylevo.cp365.util.StringUtil;
import com.sylevo.cp365.util.Util;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observer;
import rx.functions.Action1;

public class MGRegistrationOrderActivity extends BaseActivity {

	@Bind(R.id.tv_patient_name)
	TextView tvPatientName;
	@Bind(R.id.iv_user_head)
	CircleImageView ivUserHead;
	@Bind(R.id.tv_user_name)
	TextView tvUserName;
	@Bind(R.id.tv_user_phone)
	TextView tvUserPhone;
	@Bind(R.id.tv_user_sex_age)
	TextView tvUserSexAge;

	@Bind(R.id.order_user_info_ll)
	LinearLayout orderUserInfoLl;
	String orderType;
	String extraValue;
	String roleType;

	@Bind(R.id.order_detail_patient_info_tv)
	TextView tv_order_detail_patient_info;
	@Bind(R.id.order_detail_patient_info_ll)
	LinearLayout ll_order_detail_patient_info;
	@Bind(R.id.order_detail_complain_btn)
	Button orderDetailComplainBtn;
	@Bind(R.id.order_detail_confirm_btn)
	Button orderDetailConfirmBtn;
	@Bind(R.id.order_payment_status)
	TextView orderPaymentStatus;
	@Bind(R.id.order_door_fee)
	TextView orderDoorFee;
	@Bind(R.id.order_fee_type)
	TextView orderFeeType;

	@Bind(R.id.doctor_details_img_head)
	CircleImageView doctorDetailsImgHead;
	@Bind(R.id.doctor_details_tv_distance)
	TextView doctorDetailsTvDistance;
	@Bind(R.id.doctor_details_tv_greed)
	TextView doctorDetailsTvGreed;
	@Bind(R.id.doctor_details_tv_introduction)
	TextView doctorDetailsTvIntroduction;
	@Bind(R.id.doctor_details_tv_name)
	TextView doctorDetailsTvName;
	@Bind(R.id.doctor_details_tv_type)
	TextView doctorDetailsTvType;
	@Bind(R.id.doctor_details_tv_price)
	TextView doctorDetailsTvPrice;
	@Bind(R.id.doctor_details_middle)
	LinearLayout doctorDetailsMiddle;
	@Bind(R.id.doctor_details_ll_middle_top)
	LinearLayout doctorDetailsLlMiddleTop;
	@Bind(R.id.doctor_details_ll_middle_bottom)
	LinearLayout doctorDetailsLlMiddleBottom;
	@Bind(R.id.doctor_details_ll_left)
	LinearLayout doctorDetailsLlLeft;
	@Bind(R.id.img_rada)
	ImageView img_rada;

	@Bind(R.id.order_detail_status)
	TextView orderDetailStatus;
	@Bind(R.id.tv_make_appointment_content)
	TextView tvMakeAppointmentContent;
	@Bind(R.id.order_detail_cancle_btn)
	TextView orderDetailCancleBtn;
	@Bind(R.id.order_detail_rada)
	LinearLayout orderDetailWaittingforLl;
	@Bind(R.id.tv_order_radar_tip_detail)
	TextView tvOrderRadarTipDetail;
	@Bind(R.id.tv_order_radar_tip_title)
	TextView tvOrderRadarTipTitle;
	@Bind(R.id.order_detail_doctor_info_ll)
	LinearLayout orderDetailDoctorInfoLl;
	@Bind(R.id.btn_select_registration_provider)
	TextView btSelectProvider;
	@Bind(R.id.time_clone)
	TextView cloneTimeTv;
	@Bind(R.id.order_detail_statusinfo_ll)
	LinearLayout orderDetailStatusinfoLl;
	@Bind(R.id.tv_user_date)
	TextView tvUserDate;
	@Bind(R.id.user_date_tv)
	TextView tv_user_date_content;
	@Bind(R.id.registration_ischangedate_tv)
	TextView tv_ischangedate;
	@Bind(R.id.user_date_old_view)
	View view_user_date_old;
	@Bind(R.id.tv_user_new_date)
	TextView tv_user_new_date;
	@Bind(R.id.tv_user_address)
	TextView tvUserAddress;
	@Bind(R.id.tv_order_tip)
	TextView tvOrderTip;
	@Bind(R.id.tv_user_orderforwho)
	TextView tvUserOrderforwho;
	@Bind(R.id.tv_user_time)
	TextView tvUserTime;
	@Bind(R.id.tv_create_time)
	TextView tvCreateTime;
	@Bind(R.id.tv_order_id)
	TextView tvOrderId;
	@Bind(R.id.tv_user_remarks)
	TextView tvUserRemarks;
	@Bind(R.id.doctor_tv_distance_two)
	TextView doctorTvDistanceTwo;
	@Bind(R.id.doctor_tv_greed_two)
	TextView doctorTvGreedTwo;

	@Bind(R.id.tv_dianhua)
	TextView tv_dianhua;
	@Bind(R.id.tv_guahao)
	TextView tv_guahao;
	@Bind(R.id.tv_feefw)
	TextView tv_feefw;
	@Bind(R.id.tv_user_pzhospital)
	TextView tvUserPzhospital;
	@Bind(R.id.tv_user_pzdepartment)
	TextView tvUserPzdepartment;
	@Bind(R.id.tv_user_pzdoctorname)
	TextView tvUserPzdoctorname;
	@Bind(R.id.tv_user_pzidcard)
	TextView tvUserPzidcard;
	@Bind(R.id.tv_zhuyuan)
	TextView tv_zhuyuan;
	@Bind(R.id.other_service_iv)
	ImageView iv_other_service;
	@Bind(R.id.order_detail_gh_liucheng)
	LinearLayout ll_gh_liucheng;
	@Bind(R.id.order_detail_gh_liucheng_tv)
	TextView tv_gh_liucheng;
	@Bind(R.id.swiperefreshlayout)
	SwipeRefreshLayout swiperefreshlayout;
	@Bind(R.id.share_top_ll)
	LinearLayout share_title_ll;
	@Bind(R.id.share_bottom_ll)
	RelativeLayout share_bottom_ll;
	@Bind(R.id.share_patient_ll)
	LinearLayout shsre_patient_ll;
	@Bind(R.id.share_qrcode_ll)
	LinearLayout share_qrcode_ll;
	@Bind(R.id.toolbar_actionbar)
	Toolbar sharetoolbar;
	@Bind(R.id.tv_share)
	LinearLayout tv_share;
	@Bind(R.id.coupons_rl)
	RelativeLayout rl_coupons;
	@Bind(R.id.coupons_tv)
	TextView tv_coupons;
	/**
	 * Fourth field of the server's remonads string; "0" or empty means deductAmount falls back to
	 * the full price when the reply is parsed.
	 */
	String defaultCoupon = "";
	/**
	 * Voucher chosen for payment: first remonads field, or the "voucherid" result from the coupon
	 * or payment screen; refreshCouponView clears it when couponState is 1.
	 */
	String voucherId = "";
	/**
	 * Amount sent to the payment screen as the deduction: the full total when coupons are off,
	 * otherwise the default coupon, voucher money, or "0".
	 */
	private String deductAmount = "";
	/**
	 * Fifth remonads field; 1 means no voucher is applied, and the coupon row then reads "有可用". It
	 * keeps its previous value when the string has fewer than five fields.
	 */
	private int couponState = 0;
	/**
	 * Paid amount re-formatted for the coupon row of served and to-be-served orders; an empty
	 * value or "0" or "0.0" there reads "未使用".
	 */
	private String usedCoupon = "";
	/**
	 * Daemon timer created in onResume and cancelled in onStop and onDestroy. Each onResume
	 * replaces it, so only one ticks at a time.
	 */
	private Timer refreshTimer;
	/**
	 * Plays the notification sound from onResume's message scan; released in onStop, onDestroy and
	 * before a new one is created.
	 */
	MediaPlayer mediaPlayer;
	String userName;
	String createTimeText;
	String hospitalName;
	String departmentName;
	String doctorTitle;
	String level;
	String hotlinePhone;
	String orderStatus;
	String serviceCode;
	String patientUserId;
	String headUrl;
	String serverUserIntroduction;
	private String createDate = "";
	/**
	 * Set to "0" when the server reports isChangeDate == 1 and to "1" otherwise; the coupon and
	 * payment results overwrite it with their "isCheck" extra, or with "" when that extra is
	 * missing.
	 */
	private String isCheck = "1";
	String pendingNote = "";
	String extraNote = "";
	String blankText = "";
	/**
	 * String form of the server's isFolloup flag; "1" shows the service dial icon on a served
	 * order.
	 */
	String isFollowUp = "0";
	String hospitalRegFlow = "";
	String consultType;
	/**
	 * "1" only when the server's couponEnabled is exactly 1; it gates remonads parsing and every
	 * coupon text except the row for served and to-be-served orders.
	 */
	String couponEnabled = "0";
	String shareTip = "";
	String orderId = "";
	/**
	 * Formats the countdown's remaining milliseconds as minutes:seconds, e.g. 90000 ms gives
	 * "01:30".
	 */
	static final SimpleDateFormat minuteSecondFormat = new SimpleDateFormat("mm:ss");
	/**
	 * Formatted amounts from the last detail reply; the status branches parse them back with
	 * Double.parseDouble, so they must stay numeric strings.
	 */
	String totalPrice = "0.0";
	String serviceFee = "0.0";
	String paidAmount = "";
	private String remainingAmount = "";
	String serviceFeeText = "";
	private boolean isVisible = true;
	String doctorName;
	private String fromAppoint = "";
	private Animation rotateAnimation;

	/**
	 * False until the first loadOrderDetail call, which then takes the appointment-detail path
	 * once; every later call goes straight to the registration-detail request.
	 */
	boolean isLoaded = false;
	/**
	 * Set true when the share broadcast arrives and false when a new share dialog opens.
	 */
	boolean isSharing = false;
	/**
	 * Server "time" value; passed as the "time" extra to MGSelectOfferPriceProvider, and a
	 * non-zero value keeps the flow block visible when extraNote is empty.
	 */
	long elapsedTime = 0;

	// Message 0 reloads the order detail
	Handler handler = new Handler() {
		// Runs on the looper of the thread that built the activity, so a message sent from
		// refreshTimer's background thread still reloads the views on that thread.
		@Override
		public void handleMessage(Message msg) {

			if (msg.what == 0) {
				loadOrderDetail();
			}
		}
	};

	long countDownMillis = 0;
	/**
	 * Note text for this order with the blankText substring removed; it comes from pendingNote
	 * when totalOrderAmount is 0 and from extraNote otherwise.
	 */
	String remarkText = "";
	/**
	 * Scratch text for extraNote converted to red-font HTML.
	 */
	String unusedString = "";
	/**
	 * At most one countdown runs; startCountDown cancels the previous one before starting a new
	 * one.
	 */
	CountDownTimer countDownTimer;

	private String voucherCode = "";
	private String voucherMoney = "";

	/**
	 * Amount to display: the server's displayAmount, else totalPrice; onActivityResult recomputes
	 * it as the total minus the chosen voucher.
	 */
	private String displayAmount = "";

	/**
	 * 加载订单详情
	 */
	final void loadOrderDetail() {
		// The first load fills the patient block (MGRegistrationOrderActivity$13) and then loads again,
		// so the request below, whose values the rest of the screen keeps, answers last.
		if (!isLoaded) {
			// The flag is set before the request goes out, so any call made while it is pending
			// goes to the second request instead of repeating this one.
			isLoaded = true;
			bindObservable(mAppClient.getAppointmentDetail(orderId, "0"), new Action1<MakeAppointmentDetailData>() {
				@Override
				public void call(MakeAppointmentDetailData data) {
					new MGRegistrationOrderActivity$13(MGRegistrationOrderActivity.this).call(data);
					loadOrderDetail();
				}
			}, new ErrorAction(this));
			return;
		}
		bindObservable(mAppClient.getRegistrationOrderDetail(orderId, "0"), new Action1<RegistrationOrderDetailBean>() {
			@Override
			public void call(RegistrationOrderDetailBean registrationOrderDetailBean) {

				// Nulls become "" so the later replace, trim and isEmpty calls on these notes
				// always have a string.
				extraNote = null == registrationOrderDetailBean.extraNote ? "" : registrationOrderDetailBean.extraNote;
				pendingNote = null == registrationOrderDetailBean.pendingNote ? ""
						: registrationOrderDetailBean.pendingNote;
				blankText = null == registrationOrderDetailBean.maskingNmu ? "" : registrationOrderDetailBean.maskingNmu;
				patientUserId = registrationOrderDetailBean.patientUserId;
				// Each number goes through String.valueOf and then StringUtil.formatAmount; the
				// status branches parse the results back into doubles.
				totalPrice = StringUtil.formatAmount(String.valueOf(registrationOrderDetailBean.amount));
				paidAmount = StringUtil.formatAmount(String.valueOf(registrationOrderDetailBean.payAmount));
				serviceFee = StringUtil.formatAmount(String.valueOf(registrationOrderDetailBean.injectionAmount));
				serviceFeeText = registrationOrderDetailBean.injectionText;
				// Server int flags become "1"/"0" strings; any value other than 1, including 0 or
				// a missing field, gives "0".
				if (registrationOrderDetailBean.couponEnabled == 1) {
					couponEnabled = "1";
				} else {
					couponEnabled = "0";
				}
				if (registrationOrderDetailBean.isFolloup == 1) {
					isFollowUp = "1";
				} else {
					isFollowUp = "0";
				}
				consultType = registrationOrderDetailBean.consultType;
				// The mapping is inverted: a date change (1) gives isCheck "0".
				if (registrationOrderDetailBean.isChangeDate == 1) {
					isCheck = "0";
				} else {
					isCheck = "1";
				}
				doctorName = registrationOrderDetailBean.doctorName;

				if (registrationOrderDetailBean.displayAmount != null) {
					displayAmount = registrationOrderDetailBean.displayAmount;
				} else {
					displayAmount = totalPrice;
				}
				// Coupon fields are parsed only when coupons are enabled and remonads is
				// non-empty. For "v12;5;C9;3;0" this gives voucherId "v12", voucherMoney "5",
				// voucherCode "C9", defaultCoupon "3", couponState 0, and deductAmount "3". Fields
				// missing at the end become "", except couponState, which keeps its value.
				if (couponEnabled.equals("1") && registrationOrderDetailBean.paymentParameter != null && !TextUtils.isEmpty(registrationOrderDetailBean.paymentParameter.remonads)) {
					String[] remondStrings = registrationOrderDetailBean.paymentParameter.remonads.split(";");
					if (remondStrings.length > 0) {
						voucherId = remondStrings[0];
					} else {
						voucherId = "";
					}
					if (remondStrings.length > 1) {
						voucherMoney = remondStrings[1];
					} else {
						voucherMoney = "";
					}
					if (remondStrings.length > 2) {
						voucherCode = remondStrings[2];
					} else {
						voucherCode = "";
					}
					if (remondStrings.length > 3) {
						defaultCoupon = remondStrings[3];
					} else {
						defaultCoupon = "";
					}
					if (remondStrings.length > 4) {
						couponState = Integer.parseInt(remondStrings[4]);
					}
					// A default coupon of "0" means no deduction, so the whole total is used.
					if (defaultCoupon == null || defaultCoupon.equals("0")) {
						deductAmount = totalPrice;
					} else {
						deductAmount = defaultCoupon;
					}
				} else {
					// With coupons off or no remonads, the deduction equals the total and the
					// voucher fields keep their earlier values.
					deductAmount = totalPrice;
				}

				// A zero total picks pendingNote and shows it at once in the flow text with
				// blankText removed; otherwise extraNote is used.
				if (registrationOrderDetailBean.totalOrderAmount == 0) {
					remarkText = pendingNote;
					tv_gh_liucheng.setText(StringUtil.isEmpty(blankText) ? remarkText : remarkText.replace(blankText, ""));
				} else {
					remarkText = extraNote;
				}

				remarkText = StringUtil.isEmpty(blankText) ? remarkText : remarkText.replace(blankText, "");
				// Each "<" in extraNote opens a red font tag and each ">" closes it, so "a<b>c"
				// renders "b" in red. This replaces the text set above whenever extraNote has
				// non-blank content.
				if (null != extraNote && !"".equals(extraNote.trim())) {
					unusedString = extraNote.replace("<", "<font color='red'>");
					unusedString = unusedString.replace(">", "</font>");
					tv_gh_liucheng.setText(Html.fromHtml(unusedString));
				} else if (registrationOrderDetailBean.time != 0) {
					ll_gh_liucheng.setVisibility(View.VISIBLE);
				} else {
					ll_gh_liucheng.setVisibility(View.GONE);
				}

				elapsedTime = registrationOrderDetailBean.time;
				shareTip = registrationOrderDetailBean.shareTip;
				orderDetailStatus.setVisibility(View.VISIBLE);
				offerDoctorCount = registrationOrderDetailBean.offerDoctorCount;
				offerPrice = registrationOrderDetailBean.offerPrice;
				tvMakeAppointmentContent.setText(registrationOrderDetailBean.rankName);
				serverUserIntroduction = registrationOrderDetailBean.serverUserIntroduction;
				serviceCode = registrationOrderDetailBean.serviceCode;
				roleType = registrationOrderDetailBean.roleType;
				headUrl = registrationOrderDetailBean.headUrl;
				userName = registrationOrderDetailBean.userName;
				hospitalName = registrationOrderDetailBean.hospitalName;
				departmentName = registrationOrderDetailBean.departmentName;
				doctorTitle = registrationOrderDetailBean.doctorTitle;
				hotlinePhone = registrationOrderDetailBean.hotlinePhone;
				orderStatus = registrationOrderDetailBean.orderStatus;
				createTimeText = registrationOrderDetailBean.createTime;
				level = registrationOrderDetailBean.levelName;
				// Must run after every field above is assigned, because the view refresh reads
				// them all.
				refreshOrderDetailView();
			}
		}, new ErrorAction(this));
	}

	/**
	 * Marks a message as handled for the logged-in user. On success it opens the
	 * provider-selection screen only when orderStatus is "5", "1", "2" or "4".
	 */
	private void updateMessageState(String messageId) {
		bindObservable(mAppClient.updateMessageState(loginUserId, messageId), new Action1<BaseBean>() {
			@Override
			public void call(BaseBean baseBean) {
				if ("5".equals(orderStatus) || "1".equals(orderStatus) || "2".equals(orderStatus) || "4".equals(orderStatus)) {
					Intent intentMGSelectOfferPriceProvider = new Intent(getBaseContext(), MGSelectOfferPriceProvider.class);
					intentMGSelectOfferPriceProvider.putExtra("orderId", orderId);
					intentMGSelectOfferPriceProvider.putExtra("time", elapsedTime);
					startActivity(intentMGSelectOfferPriceProvider);
				}
			}
		}, new ErrorAction(this));
	}

	/**
	 * Counts down the given number of seconds, showing mm:ss every second, and reloads the order
	 * when it ends. For example, 90 gives a 90000 ms timer that starts at "01:30".
	 */
	private void startCountDown(int seconds) {
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		countDownTimer = new CountDownTimer(seconds * 1000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
				cloneTimeTv.setText(minuteSecondFormat.format(millisUntilFinished));
			}

			@Override
			public void onFinish() {
				loadOrderDetail();
			}
		};
		countDownTimer.start();
	}

	/**
	 * Applies the stored fields to the views. It starts with settings shared by all states, then
	 * takes one branch per orderStatus: "0" waiting, "3" cancelled, "2" served, "1" awaiting
	 * service, "-1" expired, "4" awaiting payment, "7" cancelled by staff. Any other status gets
	 * only the shared settings. The confirm button's text set here is what clickConfirmBtn
	 * dispatches on.
	 */
	public final void refreshOrderDetailView() {

		// Keeps the first ten characters of createTime as the date shown; createTimeText needs at
		// least ten characters.
		createDate = createTimeText.substring(0, 10);
		tvCreateTime.setText("发布时间 " + createDate);
		tvOrderId.setText("预约号 " + orderId);
		doctorTvDistanceTwo.setVisibility(View.GONE);
		LinearInterpolator lin = new LinearInterpolator();
		// The rotate animation is reloaded on every refresh and only started in the waiting state.
		rotateAnimation = AnimationUtils.loadAnimation(this, R.anim.rotate);
		rotateAnimation.setInterpolator(lin);

		orderDetailComplainBtn.setVisibility(View.GONE);

		// A non-zero consultType hides the confirm button and dial icon before the status
		// branches; the "1" and "4" branches show the confirm button again.
		if (!TextUtils.isEmpty(consultType) && !consultType.equals("0")) {
			orderDetailConfirmBtn.setVisibility(View.GONE);
			img_dail.setVisibility(View.GONE);
		}

		// The contact line shows the hotline masked by StringUtil.maskPhone, while clickHotLine
		// dials the unmasked number.
		if (hotlinePhone != null && hotlinePhone.length() > 0) {
			String maskedPhone = StringUtil.maskPhone(hotlinePhone, 2, 4);
			tv_dianhua.setText("联系电话  " + maskedPhone);
		}
		// Waiting state: the radar spins, the cancel button shows, and the offer is polled.
		if (orderStatus.equals("0")) {
			orderDetailWaittingforLl.setVisibility(View.VISIBLE);
			if (null != rotateAnimation) {
				img_rada.startAnimation(rotateAnimation);
			}
			tvOrderRadarTipTitle.setText("您已提交预约申请");
			tvOrderRadarTipDetail.setText("就医助理稍后会联系您，请耐心等待");

			tv_guahao.setVisibility(View.VISIBLE);
			// "001" highlights the "(不含挂号费)" part in #e6454a at size 13, "003" shows the bed-fee
			// label, and any other or null code shows plain "服务费".
			if (serviceCode != null && serviceCode.equals("001")) {
				tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 13));
			} else if (serviceCode != null && serviceCode.equals("003")) {
				tv_guahao.setText("服务费(不包含床位费)");
			} else {
				tv_guahao.setText("服务费");
			}
			tv_feefw.setText(serviceFeeText);
			tv_feefw.setVisibility(View.VISIBLE);
			orderDetailDoctorInfoLl.setVisibility(View.GONE);
			orderDetailStatus.setText("待抢约");
			btSelectProvider.setVisibility(View.GONE);
			tvOrderTip.setVisibility(View.GONE);
			orderDoorFee.setVisibility(View.GONE);
			orderPaymentStatus.setVisibility(View.GONE);
			orderDetailCancleBtn.setVisibility(View.VISIBLE);
			// When the offer state is "0", a reload is queued 60 s later. That reload runs this
			// branch again, so polling repeats about once a minute alongside refreshTimer until
			// the state changes. Errors show their message in a toast before the default
			// ErrorAction handling.
			bindObservable(mAppClient.getOfferForReservation(loginUserId, orderId), new Action1<OfferForReservationBean>() {
				@Override
				public void call(OfferForReservationBean offerForReservationBean) {
					if (offerForReservationBean.getState().equals("0")) {
						handler.sendEmptyMessageDelayed(0, 60 * 1000);
					}
				}
			}, new ErrorAction(this) {
				@Override
				public void call(Throwable throwable) {
					showShortToast(throwable.getMessage());
					super.call(throwable);
				}
			});

		} else {
			btSelectProvider.setVisibility(View.GONE);
			orderDetailStatus.setVisibility(View.VISIBLE);
			orderDoorFee.setVisibility(View.VISIBLE);
			orderDetailWaittingforLl.setVisibility(View.GONE);
			img_rada.clearAnimation();
			// Cancelled: a grey radar with no animation, no doctor block, no confirm button, and
			// the fee shown in yuan.
			if (orderStatus.equals("3")) {
				cloneTimeTv.setVisibility(View.GONE);
				charge_success.setVisibility(View.GONE);

				orderDetailWaittingforLl.setVisibility(View.VISIBLE);
				img_rada.setImageResource(R.drawable.radar_gary);
				img_rada_bottom.setVisibility(View.GONE);
				img_rada.clearAnimation();
				tvOrderRadarTipTitle.setText("您已取消该预约... ...");
				tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));
				tvOrderRadarTipDetail.setText("");
				orderDetailDoctorInfoLl.setVisibility(View.GONE);
				orderDetailStatus.setText("已取消");
				orderDetailStatus.setTextColor(getResources().getColor(R.color.red));
				orderDetailConfirmBtn.setVisibility(View.GONE);
				orderDoorFee.setVisibility(View.GONE);
				orderPaymentStatus.setVisibility(View.GONE);
				iv_other_service.setVisibility(View.GONE);
				tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 12));
				tv_feefw.setText(serviceFee + "元");
				img_dails.setVisibility(View.GONE);
				if (!StringUtil.isEmpty(doctorName)) {
					// The assistant is shown by the first character of doctorName followed by
					// "先生".
					tv_zhuyuan.setText("就医助理  " + doctorName.substring(0, 1) + "先生");
				}
			} else if (orderStatus.equals("2")) {
				charge_success.setVisibility(View.GONE);
				cloneTimeTv.setVisibility(View.GONE);
				orderPaymentStatus.setVisibility(View.VISIBLE);
				orderDoorFee.setVisibility(View.VISIBLE);
				orderDetailWaittingforLl.setVisibility(View.GONE);
				img_rada.clearAnimation();
				orderDetailDoctorInfoLl.setVisibility(View.GONE);
				rl_doctor_info.setVisibility(View.VISIBLE);
				if (!StringUtil.isEmpty(doctorName)) {
					tv_zhuyuan.setText("就医助理  " + doctorName.substring(0, 1) + "先生");
				}
				if (!TextUtils.isEmpty(isFollowUp) && isFollowUp.equals("1")) {
					img_dails.setVisibility(View.VISIBLE);
				} else {
					img_dails.setVisibility(View.GONE);
				}
				orderDetailStatus.setText("已服务");
				if (!TextUtils.isEmpty(consultType) && !consultType.equals("0")) {
					orderDetailConfirmBtn.setVisibility(View.GONE);
				} else {
					orderDetailConfirmBtn.setText("评价");
					orderDetailConfirmBtn.setVisibility(View.VISIBLE);
				}
				tvOrderTip.setVisibility(View.GONE);
				// remainingAmount is total minus paid, e.g. "100.00" and "30.00" give 70.0 before
				// formatting. usedCoupon is the paid amount re-formatted, which the coupon row
				// below displays.
				double paidValue = Double.parseDouble(paidAmount);
				remainingAmount = StringUtil.formatAmount(String.valueOf(Double.parseDouble(totalPrice) - Double.parseDouble(paidAmount)));
				usedCoupon = StringUtil.formatAmount(String.valueOf(paidValue));
				new StringBuilder("使用").append(usedCoupon).append("元代金券");
				tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 13));
				tv_feefw.setText(serviceFee + "元");
				orderDoorFee.setVisibility(View.GONE);
				iv_other_service.setVisibility(View.GONE);
			} else if (orderStatus.equals("1")) {
				charge_success.setVisibility(View.GONE);
				cloneTimeTv.setVisibility(View.GONE);
				orderDetailWaittingforLl.setVisibility(View.GONE);
				img_rada.clearAnimation();
				orderDetailDoctorInfoLl.setVisibility(View.GONE);
				rl_doctor_info.setVisibility(View.VISIBLE);

				if (!StringUtil.isEmpty(doctorName)) {
					tv_zhuyuan.setText("就医助理  " + doctorName.substring(0, 1) + "先生");
				}
				StringUtil.maskPhone(hotlinePhone, 2, 4);
				img_dails.setVisibility(View.VISIBLE);
				orderPaymentStatus.setVisibility(View.VISIBLE);
				orderDoorFee.setVisibility(View.VISIBLE);
				orderDetailStatus.setText("待服务");
				tvOrderTip.setVisibility(View.GONE);
				orderDetailConfirmBtn.setText("确认已就诊");
				orderDetailConfirmBtn.setVisibility(View.VISIBLE);
				orderDetailComplainBtn.setVisibility(View.GONE);
				orderDoorFee.setVisibility(View.GONE);
				iv_other_service.setVisibility(View.GONE);
				double paidValue = Double.parseDouble(paidAmount);
				remainingAmount = StringUtil.formatAmount(String.valueOf(Double.parseDouble(totalPrice) - Double.parseDouble(paidAmount)));
				usedCoupon = StringUtil.formatAmount(String.valueOf(paidValue));
				new StringBuilder("使用").append(usedCoupon).append("元代金券");
				tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 13));
				tv_feefw.setText(serviceFee + "元");
				refreshCouponView();
			} else if (orderStatus.equals("-1")) {

				cloneTimeTv.setVisibility(View.GONE);
				charge_success.setVisibility(View.GONE);
				orderDetailWaittingforLl.setVisibility(View.VISIBLE);
				img_rada.setImageResource(R.drawable.radar_gary);
				img_rada_bottom.setVisibility(View.GONE);
				img_rada.clearAnimation();
				orderDetailDoctorInfoLl.setVisibility(View.GONE);
				orderDetailStatus.setText("已过期");
				tvOrderRadarTipTitle.setText("您的预约已经超时，系统已自动关闭... ...");
				tvOrderRadarTipDetail.setText("");
				orderPaymentStatus.setVisibility(View.GONE);
				orderDoorFee.setVisibility(View.GONE);
				orderDetailConfirmBtn.setText("重新预约");
				orderDetailConfirmBtn.setVisibility(View.GONE);
				iv_other_service.setVisibility(View.GONE);
				tvOrderTip.setVisibility(View.GONE);
				tv_guahao.setVisibility(View.VISIBLE);
				if (serviceCode != null && serviceCode.equals("001")) {
					tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 13));
				} else if (serviceCode != null && serviceCode.equals("003")) {
					tv_guahao.setText("服务费(不包含床位费)");
				} else {
					tv_guahao.setText("服务费");
				}
				tv_feefw.setText(serviceFee + "元");
				tv_feefw.setVisibility(View.VISIBLE);
			} else if (orderStatus.equals("4")) {
				// Awaiting payment: the button reads "去支付", the cancel button shows, and the offer
				// is polled the same way as in the waiting state.
				orderDetailWaittingforLl.setVisibility(View.VISIBLE);
				charge_success.setVisibility(View.GONE);
				tvOrderRadarTipTitle.setText("恭喜您申请成功");
				tvOrderRadarTipDetail.setText("请尽快在30分钟内付款，否则预约将自动取消");
				tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.text_all_green));
				tvOrderRadarTipDetail.setTextColor(getResources().getColor(R.color.gray));
				img_rada.setImageResource(R.drawable.succuss_gou);
				img_rada_bottom.setVisibility(View.GONE);
				tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 12));
				tv_feefw.setText(serviceFee + "元");
				orderPaymentStatus.setVisibility(View.VISIBLE);
				orderDoorFee.setVisibility(View.GONE);
				tvOrderTip.setVisibility(View.GONE);
				orderDetailDoctorInfoLl.setVisibility(View.GONE);
				rl_doctor_info.setVisibility(View.VISIBLE);
				if (!StringUtil.isEmpty(doctorName)) {
					tv_zhuyuan.setText("就医助理  " + doctorName.substring(0, 1) + "先生");
					tv_zhuyuan.setVisibility(View.VISIBLE);
				}
				img_dails.setVisibility(View.GONE);
				orderDetailConfirmBtn.setText("去支付");
				orderDetailConfirmBtn.setVisibility(View.VISIBLE);
				orderDetailCancleBtn.setVisibility(View.VISIBLE);
				orderDetailStatus.setText("待付款");
				iv_other_service.setVisibility(View.VISIBLE);
				bindObservable(mAppClient.getOfferForReservation(loginUserId, orderId), new Action1<OfferForReservationBean>() {
					@Override
					public void call(OfferForReservationBean offerForReservationBean) {
						if (offerForReservationBean.getState().equals("0")) {
							handler.sendEmptyMessageDelayed(0, 60 * 1000);
						}
					}
				}, new ErrorAction(this) {
					@Override
					public void call(Throwable throwable) {
						showShortToast(throwable.getMessage());
						super.call(throwable);
					}
				});
				tv_guahao.setVisibility(View.VISIBLE);
				tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 13));

			} else if (orderStatus.equals("7")) {
				// Cancelled by staff: like "3", but labelled "人工取消" in green and with the fee text
				// hidden.
				tvOrderTip.setVisibility(View.GONE);
				cloneTimeTv.setVisibility(View.GONE);
				charge_success.setVisibility(View.GONE);

				orderDetailWaittingforLl.setVisibility(View.VISIBLE);
				img_rada.setImageResource(R.drawable.radar_gary);
				img_rada_bottom.setVisibility(View.GONE);
				img_rada.clearAnimation();
				tvOrderRadarTipTitle.setText("您已取消该预约... ...");
				tvOrderRadarTipTitle.setTextColor(getResources().getColor(R.color.black));
				tvOrderRadarTipDetail.setText("");
				orderDetailDoctorInfoLl.setVisibility(View.GONE);
				orderDetailStatus.setText("人工取消");
				orderDetailStatus.setTextColor(getResources().getColor(R.color.text_all_green));
				orderDetailConfirmBtn.setVisibility(View.GONE);
				orderDoorFee.setVisibility(View.GONE);
				orderPaymentStatus.setVisibility(View.GONE);
				iv_other_service.setVisibility(View.GONE);
				tv_guahao.setText(StringUtil.highlightText("服务费(不含挂号费)", "(不含挂号费)", "#e6454a", 12));
				tv_feefw.setText(serviceFee + "元");
				tv_feefw.setVisibility(View.GONE);
				if (!StringUtil.isEmpty(doctorName)) {
					tv_zhuyuan.setText("就医助理  " + doctorName.substring(0, 1) + "先生");
				}
			}
		}

		// Coupon row: for "1" and "2" it shows the paid amount as "抵扣X元", or "未使用" when that
		// amount is empty, "0" or "0.0"; for "4" it is rebuilt from the voucher fields; any other
		// status hides it.
		if (!TextUtils.isEmpty(orderStatus) && (orderStatus.equals("1") || orderStatus.equals("2"))) {
			if (!TextUtils.isEmpty(usedCoupon) && !usedCoupon.equals("0") && !usedCoupon.equals("0.0")) {
				tv_coupons.setText("抵扣" + usedCoupon + "元");
			} else {
				tv_coupons.setText("未使用");
			}
			rl_coupons.setVisibility(View.VISIBLE);
		} else if(!TextUtils.isEmpty(orderStatus) && orderStatus.equals("4")){
			refreshCouponView();
			rl_coupons.setVisibility(View.VISIBLE);
		}else {
			rl_coupons.setVisibility(View.GONE);
		}
		// Role "003" replaces the order tip text; the tip's visibility is left as the branches set
		// it.
		if (roleType.equals("003")) {
			tvOrderTip.setText(getResources().getString(R.string.order_with_tip));
		}

	}

	/**
	 * Builds the coupon text from the parsed voucher fields. With coupons on and a voucher, the
	 * deduction is voucherMoney when it is non-empty and non-zero, otherwise defaultCoupon. For
	 * example, voucherMoney "5" and couponState 0 give "抵扣5元". couponState 1 zeroes the deduction,
	 * drops the voucher and shows "有可用". The tag keeps voucherCode, which the payment and coupon
	 * clicks prefer over voucherId.
	 */
	private void refreshCouponView() {
		if (!TextUtils.isEmpty(couponEnabled) && "1".equals(couponEnabled)) {
			if (!TextUtils.isEmpty(voucherId)) {
				deductAmount = defaultCoupon;
				if (!TextUtils.isEmpty(voucherMoney) && !voucherMoney.equals("0")) {
					deductAmount = voucherMoney;
				}
				if (couponState == 1) {
					deductAmount = "0";
					voucherId = "";
					tv_coupons.setText("有可用");
				} else {
					tv_coupons.setText("抵扣" + deductAmount + "元");
				}

				tv_coupons.setTag(voucherCode);
			} else {
				tv_coupons.setText("有可用");
			}
		} else {
			tv_coupons.setText("无可用");
		}
		rl_coupons.setVisibility(View.VISIBLE);

	}

	/**
	 * Undoes clickShare's view changes; the share observer calls it whether or not the share data
	 * arrives.
	 */
	public final void showPatientInfoViews() {

		tvPatientName.setVisibility(View.VISIBLE);
		tvUserPhone.setVisibility(View.VISIBLE);
		share_bottom_ll.setVisibility(View.VISIBLE);
		shsre_patient_ll.setVisibility(View.VISIBLE);
		share_qrcode_ll.setVisibility(View.GONE);
	}

	@OnClick(R.id.order_detail_cancle_btn)
	void clickCancleOrder() {
		// Code 0 selects the cancel flow of the shared dialog.
		showCancelConfirmDialog(0);

	}

	/**
	 * Confirm dialog for two actions: sureCode 1 marks the visit finished and any other code
	 * cancels the order. The message depends on serviceCode ("001" scarce appointments, "003"
	 * scarce beds, otherwise empty), and sureCode 1 replaces it with confirm_order_tip. Both
	 * actions show a progress dialog, reload the order on success, and dismiss the progress dialog
	 * on error after the default handling. The negative button only closes the dialog.
	 */
	private void showCancelConfirmDialog(final int sureCode) {

		String servicemessage = "";
		if (serviceCode.equals("001")) {
			servicemessage = "本次号源紧张，确定取消预约？";
		} else if (serviceCode.equals("003")) {
			servicemessage = "本次床位紧张，确定取消预约？";
		}

		if (sureCode == 1) {

			servicemessage = getResources().getString(R.string.confirm_order_tip);
		}
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("").setMessage(servicemessage)
				.setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {

					public void onClick(DialogInterface dialog, int which) {
						showDialog("");
						if (sureCode == 1) {
							bindObservable(mAppClient.confirmOrderFinished(loginUserId, orderId, "", ""), new Action1<ArrayList<BaseBean>>() {
								@Override
								public void call(ArrayList<BaseBean> baseBeen) {
									dismissDialog();

									showShortToast("本次就诊定单完成，期待下次继续为您服务");
									loadOrderDetail();
								}
							}, new ErrorAction(MGRegistrationOrderActivity.this) {
								@Override
								public void call(Throwable throwable) {
									super.call(throwable);
									dismissDialog();
								}
							});
						} else {
							bindObservable(mAppClient.cancelRegistrationOrder(loginUserId, orderId, ""), new Action1<ArrayList<BaseBean>>() {
								@Override
								public void call(ArrayList<BaseBean> baseBeen) {
									dismissDialog();
									showShortToast("订单取消成功");
									loadOrderDetail();
								}
							}, new ErrorAction(MGRegistrationOrderActivity.this) {
								@Override
								public void call(Throwable throwable) {
									super.call(throwable);
									dismissDialog();
								}
							});
						}
					}
				}).setNegativeButton(R.string.common_cancle, null).show();
	}

	@OnClick(R.id.order_detail_confirm_btn)
	void clickConfirmBtn() {
		// The button's label is the state key; each label tested here must match one set in
		// refreshOrderDetailView, or the tap does nothing.
		String stateBtn = orderDetailConfirmBtn.getText().toString();
		if (stateBtn.equals("确认已就诊")) {
			showCancelConfirmDialog(1);

		} else if (stateBtn.equals("评价")) {

			// The evaluation screen gets the order and server details bundled under "friendInfo",
			// with type "1".
			Intent i = new Intent(this, EvaluationActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("userId", patientUserId);
			bundle.putString("orderId", orderId);
			bundle.putString("headUrl", headUrl);
			bundle.putString("userName", userName);
			bundle.putString("hospitalName", hospitalName);
			bundle.putString("title", doctorTitle);
			bundle.putString("departmentName", departmentName);
			bundle.putString("type", "1");
			bundle.putString("roleType", roleType);
			bundle.putString("serverUserIntroduction", serverUserIntroduction);
			i.putExtra("friendInfo", bundle);
			startActivity(i);

		} else if (stateBtn.equals("去支付")) {
			// Payment uses request code 11112, which onActivityResult handles. The voucher passed
			// is the coupon row's tag when it is set, otherwise voucherId.
			startActivityForResult(
					OrderPaymentActivity.buildIntentWithVoucher(this, orderId, totalPrice, deductAmount,
							StringUtil.isEmpty(tv_coupons.getTag()) ? voucherId : tv_coupons.getTag().toString(), "003", serviceCode, ""),
					11112);
		} else if (stateBtn.equals("重新预约")) {

			Intent intent = new Intent();
			intent.setClass(this, AppointmentRegistrationActivity.class);
			startActivity(intent);
		}
	}

	@OnClick(R.id.tv_dianhua)
	void clickHotLine() {
		String title = "是否拨打服务人员电话？";
		// The dialog gets the raw hotline number followed by the cancel label.
		Util.showCallDialog(this, title, new String[] { hotlinePhone, "取消" });
	}

	@OnClick(R.id.coupons_rl)
	void clickMGCouponsActivity() {

		// The coupon picker opens only while the order is waiting or awaiting payment; its result
		// returns under request code 11111.
		if (orderStatus.equals("0") || orderStatus.equals("4")) {

			startActivityForResult(
					MyCouponsActivity.newIntent(this, "1", "", roleType, serviceCode, "", orderId,
							StringUtil.isEmpty(tv_coupons.getTag()) ? voucherId : tv_coupons.getTag().toString(), defaultCoupon),
					11111);
		}
	}

	@OnClick(R.id.img_dails)
	void clickServicedail() {
		String title = "是否拨打客服电话？";
		// Same call dialog as the hotline, but with a fixed customer-service number.
		Util.showCallDialog(this, title, new String[] { "400-000-0000", "取消" });
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Coupon (11111) and payment (11112) results update the voucher fields. For example, total
		// "100.00" and vouchermoney "20" with a voucher id give displayAmount "80.00", "抵扣20元" and
		// couponState 0. With no voucher id the total is kept and couponState becomes 1. onResume
		// runs after this and its reload reassigns the voucher fields from the server whenever
		// coupons are on and remonads is present.
		if ((requestCode == 11111 || requestCode == 11112) && resultCode == RESULT_OK) {
			isCheck = TextUtils.isEmpty(data.getStringExtra("isCheck")) ? "" : data.getStringExtra("isCheck");
			voucherCode = TextUtils.isEmpty(data.getStringExtra("voucherid")) ? "" : data.getStringExtra("voucherid");
			voucherId = voucherCode;
			voucherMoney = TextUtils.isEmpty(data.getStringExtra("vouchermoney")) ? "0" : data.getStringExtra("vouchermoney");
			if (!StringUtil.isEmpty(voucherMoney) && !StringUtil.isEmpty(voucherCode)) {
				displayAmount = String.valueOf(String.format("%.2f", Double.valueOf(totalPrice) - Double.valueOf(voucherMoney)));
				tv_coupons.setText("抵扣" + voucherMoney + "元");
				couponState = 0;
			} else {
				displayAmount = String.valueOf(String.format("%.2f", Double.valueOf(totalPrice)));
				couponState = 1;
			}

		}
		// Request code 10103 goes to the Tencent SDK together with the QQ listener.
		if (tencentApi != null && requestCode == 10103) {
			Tencent.handleResultData(data, qqUiListener);
		}

	}

	/**
	 * Reads the order id and the "formappoint" origin flag. A ".0" in the id is removed, e.g.
	 * "12345.0" becomes "12345". Loading is left to onResume.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_order_detail);
		ButterKnife.bind(this);
		if (getIntent().hasExtra("orderid")) {
			orderId = getIntent().getStringExtra("orderid");
		}
		if (getIntent().hasExtra("formappoint")) {
			fromAppoint = getIntent().getStringExtra("formappoint");
		}
		if (orderId.contains(".0")) {
			orderId = orderId.replace(".0", "");
		}

		loginUserId = CaiboApp.getInstance().getAccount().userId;
		getactionBarToolbar().setNavigationOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				backToMainOrFinish();
			}
		});

	}

	/**
	 * An order opened with formappoint "1" returns to MainActivity, clearing the activities above
	 * it, before this screen finishes.
	 */
	final void backToMainOrFinish() {
		if (!StringUtil.isEmpty(fromAppoint) && fromAppoint.equals("1")) {
			Intent intentM = new Intent(this, MainActivity.class);
			intentM.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(intentM);
		}
		finish();
	}

	@Override
	protected void onDestroy() {
		// Releases the player, stops the timer and radar animation, and unregisters the share
		// receiver before the activity goes away.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		refreshTimer.cancel();
		img_rada.clearAnimation();
		if (shareReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
		}
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes through the same path as the toolbar arrow.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			backToMainOrFinish();
		}
		return false;
	}

	@Override
	protected void onResume() {
		// Loads at once, then the timer's first tick at 2 s and every 60 s after that posts
		// message 0 for another reload.
		super.onResume();
		loadOrderDetail();
		swiperefreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
			@Override
			public void onRefresh() {
				loadOrderDetail();
				swiperefreshlayout.setRefreshing(false);
			}
		});
		if (refreshTimer != null) {
			refreshTimer.cancel();
		}
		refreshTimer = new Timer("refreshTimer", true);
		refreshTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}, 2000, 60000);
		// Looks for the first message whose audit id is "000074". If its state is "0", plays the
		// sound and marks it through updateMessageState, which may open the provider screen. The
		// loop stops at that first match whatever its state.
		bindObservable(mAppClient.getTreatmentDetail(orderId), new Action1<MGGetTreatmentDetailBean>() {
			@Override
			public void call(final MGGetTreatmentDetailBean mgGetTreatmentDetailBean) {

				if (mgGetTreatmentDetailBean.getMessagesList().size() > 0) {
					for (int i = 0; i < mgGetTreatmentDetailBean.getMessagesList().size(); i++) {
						if (mgGetTreatmentDetailBean.getMessagesList().get(i).getAuditPeopleid().equals("000074")) {
							if (mgGetTreatmentDetailBean.getMessagesList().get(i).getMessageState().equals("0")) {

								if (mediaPlayer != null) {
									mediaPlayer.release();
								}
								// Any earlier player is released before a new one is created, so
								// only one holds the sound.
								mediaPlayer = MediaPlayer.create(MGRegistrationOrderActivity.this, R.raw.chuxiang);
								mediaPlayer.start();
								updateMessageState(mgGetTreatmentDetailBean.getMessagesList().get(i).getMessageStateid());
							}
							break;
						}
					}
				}

			}
		}, new ErrorAction(MGRegistrationOrderActivity.this) {
			@Override
			public void call(Throwable throwable) {
				super.call(throwable);

			}
		});
		// The receiver is replaced on each resume so only one is registered. A share broadcast
		// sets isSharing, stores the "iscreatesharedialog" preference, and closes the share and
		// progress dialogs.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.sylevo.caibo.weixinshare.RECEIVER_ACTION");
		if (shareReceiver != null) {
			LocalBroadcastManager.getInstance(this).unregisterReceiver(shareReceiver);
		}
		shareReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				isSharing = true;
				CaiboSetting.putBoolean(MGRegistrationOrderActivity.this, "iscreatesharedialog", true);
				if (shareDialog != null && shareDialog.isVisible())
					shareDialog.dismiss();
				dismissDialog();
			}
		};
		LocalBroadcastManager.getInstance(this).registerReceiver(shareReceiver, filter);
		// A new Tencent instance and QQ listener are created on every resume; onActivityResult
		// needs both.
		tencentApi = Tencent.createInstance("YOUR_QQ_APP_ID", this);
		qqUiListener = new BaseUiListener();
		if (mediaPlayer != null && mediaPlayer.isPlaying()) {
			mediaPlayer.release();
			mediaPlayer = null;
		}
		// A share flagged by the receiver is reported once, with kind "10" and the order's
		// shareTip, and the flag is cleared first. shareTip comes from the last completed load, so
		// the flag stays set while shareTip is still empty.
		boolean isCreatedShareDialog = CaiboSetting.getBoolean(this, "iscreatesharedialog", false);
		if (isCreatedShareDialog) {
			if (!StringUtil.isEmpty(shareTip)) {
				CaiboSetting.putBoolean(this, "iscreatesharedialog", false); // one report per share
				showDialog("请稍后");
				bindObservable(mAppClient.reportShare(loginUserId, "", "", "0", "0", "", "10", shareTip, orderId), new Action1<ArrayList<BaseBean>>() {
					@Override
					public void call(ArrayList<BaseBean> baseBeen) {
						dismissDialog();
					}
				}, new ErrorAction(MGRegistrationOrderActivity.this) {
					@Override
					public void call(Throwable throwable) {
						super.call(throwable);
						dismissDialog();
					}
				});

			}
		}

	}

	@Override
	protected void onStop() {
		// Mirrors onResume's setup: releases the player and cancels the timer so no reload fires
		// while the screen is stopped.
		if (mediaPlayer != null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		refreshTimer.cancel();
		img_rada.clearAnimation();
		super.onStop();
	}

	@OnClick(R.id.btn_select_registration_provider)
	void onSelectProvider() {
		// Opens provider selection with the same extras as updateMessageState, including the last
		// server time.
		Intent intentMGSelectOfferPriceProvider = new Intent(getBaseContext(), MGSelectOfferPriceProvider.class);
		intentMGSelectOfferPriceProvider.putExtra("orderId", orderId);
		intentMGSelectOfferPriceProvider.putExtra("time", elapsedTime);
		startActivity(intentMGSelectOfferPriceProvider);
	}

	@OnClick(R.id.order_detail_patient_info_ll)
	void showPtientInfo() {
		// Toggles the patient details on the label's text: "展开" expands them and shows the up
		// arrow, and anything else collapses them. Bounds are set because setCompoundDrawables
		// draws nothing without them.
		Drawable uparrow = getResources().getDrawable(R.drawable.my_account_uparrow_img);
		Drawable downarrow = getResources().getDrawable(R.drawable.my_account_downarrow_img);

		uparrow.setBounds(0, 0, uparrow.getMinimumWidth(), uparrow.getMinimumHeight());
		downarrow.setBounds(0, 0, downarrow.getMinimumWidth(), downarrow.getMinimumHeight());
		if (tv_order_detail_patient_info.getText().equals("展开")) {
			tv_order_detail_patient_info.setText("收起");
			tv_order_detail_patient_info.setCompoundDrawables(null, null, uparrow, null);
			ll_order_detail_patient_info.setVisibility(View.VISIBLE);
		} else {
			tv_order_detail_patient_info.setText("展开");
			tv_order_detail_patient_info.setCompoundDrawables(null, null, downarrow, null);
			ll_order_detail_patient_info.setVisibility(View.GONE);
		}
	}

	/**
	 * Local-broadcast receiver for finished WeChat shares; created in onResume and unregistered
	 * before it is replaced and in onDestroy.
	 */
	BroadcastReceiver shareReceiver;

	@OnClick(R.id.tv_share)
	void clickShare() {
		// Both outcomes restore the patient views; only onNext opens the share dialog with the
		// returned data.
		final Observer<ShareInfo> cb = new Observer<ShareInfo>() {
			@Override
			public void onCompleted() {

			}

			@Override
			public void onError(Throwable e) {
				showPatientInfoViews();
			}

			@Override
			public void onNext(ShareInfo shareInfo) {

				showPatientInfoViews();
				isSharing = false;

				shareDialog = ShareToWhereDialog.newInstance(shareInfo);
				shareDialog.show(getSupportFragmentManager(), "share_dialog");

			}
		};
		// Hides the patient name, phone and bottom bar and shows the QR block, so the rendered
		// share image leaves them out.
		shareMode = 0;
		tvPatientName.setVisibility(View.GONE);
		tvUserPhone.setVisibility(View.GONE);
		share_bottom_ll.setVisibility(View.GONE);
		shsre_patient_ll.setVisibility(View.GONE);
		share_qrcode_ll.setVisibility(View.VISIBLE);
		// The 100 ms delay lets the new visibility be laid out before the QR code is drawn and the
		// bitmap is taken. The boolean tells MGListShowPopu whether the status label reads "待付款".
		share_title_ll.postDelayed(new Runnable() {
			@Override
			public void run() {
				ConvertViewToPictor.putQRCode(MGRegistrationOrderActivity.this, orderId, share_qrcode_ll);
				Bitmap shareBitmap = CaiboApp.DrawQRBack(MGRegistrationOrderActivity.this);
				CaiboApp.MGListShowPopu(MGRegistrationOrderActivity.this, mPageName, orderId, roleType, shareBitmap,
						orderDetailStatus.getText().equals("待付款") ? true : false, cb);
			}
		}, 100);

	}

	/**
	 * Open share dialog; the share receiver dismisses it when it is visible.
	 */
	ShareToWhereDialog shareDialog;
	int shareMode;
	// The page name clickShare passes to CaiboApp.MGListShowPopu.
	String mPageName = "MGRegistrationOrderActivity";

	/**
	 * QQ SDK handle created in onResume; onActivityResult forwards result 10103 only while it is
	 * set.
	 */
	Tencent tencentApi;
	BaseUiListener qqUiListener;

	String loginUserId;
	@Bind(R.id.img_dail)
	ImageView img_dail;
	@Bind(R.id.img_dails)
	ImageView img_dails;
	@Bind(R.id.fl_rada)
	FrameLayout flRada;
	@Bind(R.id.img_rada_bottom)
	ImageView img_rada_bottom;
	@Bind(R.id.charge_success)
	LinearLayout charge_success;
	@Bind(R.id.rl_doctor_info)
	RelativeLayout rl_doctor_info;
	/**
	 * Offer count and price copied from each detail reply.
	 */
	String offerDoctorCount;
	String offerPrice;
	// Members the MGRegistrationOrderActivity$N pieces use.
	String userId;
	String service;
	String subService;
	String scrambleDate;
	String scope;

	/**
	 * Static entry point that forwards to the instance countdown.
	 */
	static void startCountDown(MGRegistrationOrderActivity activity, int seconds) {
		activity.startCountDown(seconds);
	}

	/**
	 * Uploads the image at the given path for the logged-in user through uploadPic, with the
	 * MGRegistrationOrderActivity$16 and MGRegistrationOrderActivity$10 objects built for this
	 * activity as success and error handlers.
	 */
	static void uploadShareImage(MGRegistrationOrderActivity activity, String path) {
		activity.bindObservable(activity.mAppClient.uploadPic(activity.loginUserId, path),
				new MGRegistrationOrderActivity$16(activity), new MGRegistrationOrderActivity$10(activity, activity));
	}

}
