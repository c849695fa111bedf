/*
 * Runs the base class binding, then walks the order detail layout in one fixed sequence. Each view
 * is found by id and stored in the activity field named in its description; the clickable ones
 * also get a debounced listener that calls an activity method with no arguments. unbind runs the
 * base class's unbind and then clears every field set here in the same sequence, leaving the
 * listeners on their views.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Binds the order detail views and wires its eight click handlers.
 */
public class MGRegistrationOrderActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MGRegistrationOrderActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * The base class binds first, so its fields are ready before any of these. A missing required
   * view throws partway through, leaving the fields and listeners set before it in place and the
   * rest null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    super.bind(finder, target, source);

    // One local is reused for every lookup, so each listener must be attached right after its own
    // lookup and before the next reassignment.
    View view;
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    // No explicit casts: castView is generic, so each field's declared type in the activity
    // decides the class a view is taken as, and changing a view's class in the layout needs a
    // matching field change.
    target.tvPatientName = finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
    target.tvUserSexAge = finder.castView(view, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
    view = finder.findRequiredView(source, R.id.order_user_info_ll, "field 'orderUserInfoLl'");
    target.orderUserInfoLl = finder.castView(view, R.id.order_user_info_ll, "field 'orderUserInfoLl'");
    // The id decides which view is found, not the field name. Here order_detail_patient_info_tv
    // lands in tv_order_detail_patient_info, and several bindings below pair names in the same
    // loose way.
    view = finder.findRequiredView(source, R.id.order_detail_patient_info_tv, "field 'tv_order_detail_patient_info'");
    target.tv_order_detail_patient_info = finder.castView(view, R.id.order_detail_patient_info_tv, "field 'tv_order_detail_patient_info'");
    // This view is both stored and clickable; the description names both, so a missing id reports
    // both.
    view = finder.findRequiredView(source, R.id.order_detail_patient_info_ll, "field 'll_order_detail_patient_info' and method 'showPtientInfo'");
    target.ll_order_detail_patient_info = finder.castView(view, R.id.order_detail_patient_info_ll, "field 'll_order_detail_patient_info'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // p0, the tapped view, is dropped; showPtientInfo takes no arguments, as does every handler
      // in this binder.
      @Override public void doClick(View p0) {
        target.showPtientInfo();
      }
    });
    // The complain button is only stored; no listener is set here, so any click handling for it
    // has to come from the activity itself.
    view = finder.findRequiredView(source, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
    target.orderDetailComplainBtn = finder.castView(view, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
    // The confirm button gets its listener in this binder, unlike the complain button bound just
    // before it.
    view = finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn' and method 'clickConfirmBtn'");
    target.orderDetailConfirmBtn = finder.castView(view, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
    // Like every click listener here, this is an anonymous class capturing the final target, which
    // is why target is declared final in bind's signature.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickConfirmBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'");
    target.orderPaymentStatus = finder.castView(view, R.id.order_payment_status, "field 'orderPaymentStatus'");
    view = finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'");
    target.orderDoorFee = finder.castView(view, R.id.order_door_fee, "field 'orderDoorFee'");
    view = finder.findRequiredView(source, R.id.order_fee_type, "field 'orderFeeType'");
    target.orderFeeType = finder.castView(view, R.id.order_fee_type, "field 'orderFeeType'");
    // This run of doctor_details_* ids maps one to one onto doctorDetails* fields, whose names
    // match their ids, unlike several later pairs.
    view = finder.findRequiredView(source, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
    target.doctorDetailsImgHead = finder.castView(view, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
    target.doctorDetailsTvDistance = finder.castView(view, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
    target.doctorDetailsTvGreed = finder.castView(view, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'");
    target.doctorDetailsTvIntroduction = finder.castView(view, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    target.doctorDetailsTvName = finder.castView(view, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
    target.doctorDetailsTvType = finder.castView(view, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
    target.doctorDetailsTvPrice = finder.castView(view, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
    // doctorDetailsMiddle and its top, bottom and left parts are bound in sequence; each is
    // required, so removing one from the layout fails bind at that point.
    view = finder.findRequiredView(source, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
    target.doctorDetailsMiddle = finder.castView(view, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
    target.doctorDetailsLlMiddleTop = finder.castView(view, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
    target.doctorDetailsLlMiddleBottom = finder.castView(view, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
    target.doctorDetailsLlLeft = finder.castView(view, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
    // img_rada, fl_rada, img_rada_bottom and the order_detail_rada view below are four separate
    // ids, each bound to its own field.
    view = finder.findRequiredView(source, R.id.img_rada, "field 'img_rada'");
    target.img_rada = finder.castView(view, R.id.img_rada, "field 'img_rada'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'");
    target.orderDetailStatus = finder.castView(view, R.id.order_detail_status, "field 'orderDetailStatus'");
    view = finder.findRequiredView(source, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    target.tvMakeAppointmentContent = finder.castView(view, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    // A second tap that arrives before the re-enable posted by the first has run is dropped. The
    // flag is shared by every debouncing listener, so in that window a tap on another bound view
    // is swallowed too.
    view = finder.findRequiredView(source, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn' and method 'clickCancleOrder'");
    target.orderDetailCancleBtn = finder.castView(view, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCancleOrder();
      }
    });
    // The view with id order_detail_rada is stored as orderDetailWaittingforLl.
    view = finder.findRequiredView(source, R.id.order_detail_rada, "field 'orderDetailWaittingforLl'");
    target.orderDetailWaittingforLl = finder.castView(view, R.id.order_detail_rada, "field 'orderDetailWaittingforLl'");
    // The two tv_order_radar_tip_* views are field-only, bound detail before title.
    view = finder.findRequiredView(source, R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'");
    target.tvOrderRadarTipDetail = finder.castView(view, R.id.tv_order_radar_tip_detail, "field 'tvOrderRadarTipDetail'");
    view = finder.findRequiredView(source, R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'");
    target.tvOrderRadarTipTitle = finder.castView(view, R.id.tv_order_radar_tip_title, "field 'tvOrderRadarTipTitle'");
    // order_detail_doctor_info_ll is a different id from rl_doctor_info, which is bound last; both
    // views are kept in separate fields.
    view = finder.findRequiredView(source, R.id.order_detail_doctor_info_ll, "field 'orderDetailDoctorInfoLl'");
    target.orderDetailDoctorInfoLl = finder.castView(view, R.id.order_detail_doctor_info_ll, "field 'orderDetailDoctorInfoLl'");
    view = finder.findRequiredView(source, R.id.btn_select_registration_provider, "field 'btSelectProvider' and method 'onSelectProvider'");
    target.btSelectProvider = finder.castView(view, R.id.btn_select_registration_provider, "field 'btSelectProvider'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onSelectProvider();
      }
    });
    // time_clone fills cloneTimeTv; the id, not the field name, is what the layout must contain.
    view = finder.findRequiredView(source, R.id.time_clone, "field 'cloneTimeTv'");
    target.cloneTimeTv = finder.castView(view, R.id.time_clone, "field 'cloneTimeTv'");
    // order_detail_statusinfo_ll differs from order_detail_status bound earlier; they fill
    // orderDetailStatusinfoLl and orderDetailStatus.
    view = finder.findRequiredView(source, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    target.orderDetailStatusinfoLl = finder.castView(view, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    // tv_user_date and user_date_tv are distinct ids bound to tvUserDate and tv_user_date_content;
    // swapping them in the layout would swap what each field points at.
    view = finder.findRequiredView(source, R.id.tv_user_date, "field 'tvUserDate'");
    target.tvUserDate = finder.castView(view, R.id.tv_user_date, "field 'tvUserDate'");
    view = finder.findRequiredView(source, R.id.user_date_tv, "field 'tv_user_date_content'");
    target.tv_user_date_content = finder.castView(view, R.id.user_date_tv, "field 'tv_user_date_content'");
    // The ids of these three bindings read differently from their fields:
    // registration_ischangedate_tv, user_date_old_view and tv_user_new_date go to tv_ischangedate,
    // view_user_date_old and tv_user_new_date.
    view = finder.findRequiredView(source, R.id.registration_ischangedate_tv, "field 'tv_ischangedate'");
    target.tv_ischangedate = finder.castView(view, R.id.registration_ischangedate_tv, "field 'tv_ischangedate'");
    view = finder.findRequiredView(source, R.id.user_date_old_view, "field 'view_user_date_old'");
    target.view_user_date_old = finder.castView(view, R.id.user_date_old_view, "field 'view_user_date_old'");
    view = finder.findRequiredView(source, R.id.tv_user_new_date, "field 'tv_user_new_date'");
    target.tv_user_new_date = finder.castView(view, R.id.tv_user_new_date, "field 'tv_user_new_date'");
    // The next run of tv_user_* and tv_* ids maps straight onto fields named after them, with no
    // listeners.
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'");
    target.tvOrderTip = finder.castView(view, R.id.tv_order_tip, "field 'tvOrderTip'");
    view = finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    target.tvUserOrderforwho = finder.castView(view, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    view = finder.findRequiredView(source, R.id.tv_user_time, "field 'tvUserTime'");
    target.tvUserTime = finder.castView(view, R.id.tv_user_time, "field 'tvUserTime'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    view = finder.findRequiredView(source, R.id.tv_user_remarks, "field 'tvUserRemarks'");
    target.tvUserRemarks = finder.castView(view, R.id.tv_user_remarks, "field 'tvUserRemarks'");
    // The *_two distance and greed views are separate from the doctorDetails ones bound above.
    view = finder.findRequiredView(source, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
    target.doctorTvDistanceTwo = finder.castView(view, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
    view = finder.findRequiredView(source, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
    target.doctorTvGreedTwo = finder.castView(view, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
    // Both stored and clickable, so unbind clears this field while its listener stays on the view.
    view = finder.findRequiredView(source, R.id.tv_dianhua, "field 'tv_dianhua' and method 'clickHotLine'");
    target.tv_dianhua = finder.castView(view, R.id.tv_dianhua, "field 'tv_dianhua'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHotLine();
      }
    });
    // tv_guahao and tv_feefw are stored only; unlike tv_dianhua just above, they get no listener.
    view = finder.findRequiredView(source, R.id.tv_guahao, "field 'tv_guahao'");
    target.tv_guahao = finder.castView(view, R.id.tv_guahao, "field 'tv_guahao'");
    view = finder.findRequiredView(source, R.id.tv_feefw, "field 'tv_feefw'");
    target.tv_feefw = finder.castView(view, R.id.tv_feefw, "field 'tv_feefw'");
    view = finder.findRequiredView(source, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
    target.tvUserPzhospital = finder.castView(view, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
    view = finder.findRequiredView(source, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
    target.tvUserPzdepartment = finder.castView(view, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
    view = finder.findRequiredView(source, R.id.tv_user_pzdoctorname, "field 'tvUserPzdoctorname'");
    target.tvUserPzdoctorname = finder.castView(view, R.id.tv_user_pzdoctorname, "field 'tvUserPzdoctorname'");
    view = finder.findRequiredView(source, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
    target.tvUserPzidcard = finder.castView(view, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
    view = finder.findRequiredView(source, R.id.tv_zhuyuan, "field 'tv_zhuyuan'");
    target.tv_zhuyuan = finder.castView(view, R.id.tv_zhuyuan, "field 'tv_zhuyuan'");
    // other_service_iv is stored as iv_other_service; the gh_liucheng pair after it follows the
    // same reversed naming.
    view = finder.findRequiredView(source, R.id.other_service_iv, "field 'iv_other_service'");
    target.iv_other_service = finder.castView(view, R.id.other_service_iv, "field 'iv_other_service'");
    view = finder.findRequiredView(source, R.id.order_detail_gh_liucheng, "field 'll_gh_liucheng'");
    target.ll_gh_liucheng = finder.castView(view, R.id.order_detail_gh_liucheng, "field 'll_gh_liucheng'");
    view = finder.findRequiredView(source, R.id.order_detail_gh_liucheng_tv, "field 'tv_gh_liucheng'");
    target.tv_gh_liucheng = finder.castView(view, R.id.order_detail_gh_liucheng_tv, "field 'tv_gh_liucheng'");
    // The refresh layout is required like every other view here; a layout without it throws in
    // findRequiredView.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    target.swiperefreshlayout = finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    // The share_* views are stored under names that differ from their ids: share_top_ll as
    // share_title_ll and share_patient_ll as shsre_patient_ll.
    view = finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'");
    target.share_title_ll = finder.castView(view, R.id.share_top_ll, "field 'share_title_ll'");
    view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    target.share_bottom_ll = finder.castView(view, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    view = finder.findRequiredView(source, R.id.share_patient_ll, "field 'shsre_patient_ll'");
    target.shsre_patient_ll = finder.castView(view, R.id.share_patient_ll, "field 'shsre_patient_ll'");
    // share_qrcode_ll and share_bottom_ll keep their id names as field names.
    view = finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    target.share_qrcode_ll = finder.castView(view, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    // The view with id toolbar_actionbar is stored as sharetoolbar; the field name does not follow
    // the id.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    target.sharetoolbar = finder.castView(view, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    // tv_share is stored and also calls clickShare; the tapped view is not passed on.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
    target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickShare();
      }
    });
    // The coupons row is stored as rl_coupons and routes taps to clickMGCouponsActivity.
    view = finder.findRequiredView(source, R.id.coupons_rl, "field 'rl_coupons' and method 'clickMGCouponsActivity'");
    target.rl_coupons = finder.castView(view, R.id.coupons_rl, "field 'rl_coupons'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMGCouponsActivity();
      }
    });
    // coupons_tv goes to tv_coupons with no listener of its own.
    view = finder.findRequiredView(source, R.id.coupons_tv, "field 'tv_coupons'");
    target.tv_coupons = finder.castView(view, R.id.coupons_tv, "field 'tv_coupons'");
    // img_dail is only stored, while img_dails, a separate id, is both stored and wired to
    // clickServicedail; keep the two apart when editing the layout.
    view = finder.findRequiredView(source, R.id.img_dail, "field 'img_dail'");
    target.img_dail = finder.castView(view, R.id.img_dail, "field 'img_dail'");
    view = finder.findRequiredView(source, R.id.img_dails, "field 'img_dails' and method 'clickServicedail'");
    target.img_dails = finder.castView(view, R.id.img_dails, "field 'img_dails'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickServicedail();
      }
    });
    // flRada, img_rada_bottom, charge_success and rl_doctor_info close the sequence as stored
    // views only.
    view = finder.findRequiredView(source, R.id.fl_rada, "field 'flRada'");
    target.flRada = finder.castView(view, R.id.fl_rada, "field 'flRada'");
    view = finder.findRequiredView(source, R.id.img_rada_bottom, "field 'img_rada_bottom'");
    target.img_rada_bottom = finder.castView(view, R.id.img_rada_bottom, "field 'img_rada_bottom'");
    view = finder.findRequiredView(source, R.id.charge_success, "field 'charge_success'");
    target.charge_success = finder.castView(view, R.id.charge_success, "field 'charge_success'");
    view = finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rl_doctor_info'");
    target.rl_doctor_info = finder.castView(view, R.id.rl_doctor_info, "field 'rl_doctor_info'");
  }

  /**
   * super.unbind runs first, then every field bound above is set to null in bind's order; the
   * listeners keep a reference to target through their views.
   */
  @Override public void unbind(T target) {
    super.unbind(target);

    // Nulling releases the activity's hold on these views, and any use of these fields after
    // unbind sees null.
    target.tvPatientName = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserSexAge = null;
    target.orderUserInfoLl = null;
    target.tv_order_detail_patient_info = null;
    target.ll_order_detail_patient_info = null;
    target.orderDetailComplainBtn = null;
    target.orderDetailConfirmBtn = null;
    target.orderPaymentStatus = null;
    target.orderDoorFee = null;
    target.orderFeeType = null;
    target.doctorDetailsImgHead = null;
    target.doctorDetailsTvDistance = null;
    target.doctorDetailsTvGreed = null;
    target.doctorDetailsTvIntroduction = null;
    target.doctorDetailsTvName = null;
    target.doctorDetailsTvType = null;
    target.doctorDetailsTvPrice = null;
    target.doctorDetailsMiddle = null;
    target.doctorDetailsLlMiddleTop = null;
    target.doctorDetailsLlMiddleBottom = null;
    target.doctorDetailsLlLeft = null;
    target.img_rada = null;
    target.orderDetailStatus = null;
    target.tvMakeAppointmentContent = null;
    target.orderDetailCancleBtn = null;
    target.orderDetailWaittingforLl = null;
    target.tvOrderRadarTipDetail = null;
    target.tvOrderRadarTipTitle = null;
    target.orderDetailDoctorInfoLl = null;
    // btSelectProvider and the other clickable fields are cleared like the rest; clearing does not
    // stop their listeners from calling the activity.
    target.btSelectProvider = null;
    target.cloneTimeTv = null;
    target.orderDetailStatusinfoLl = null;
    target.tvUserDate = null;
    target.tv_user_date_content = null;
    target.tv_ischangedate = null;
    target.view_user_date_old = null;
    target.tv_user_new_date = null;
    target.tvUserAddress = null;
    target.tvOrderTip = null;
    target.tvUserOrderforwho = null;
    target.tvUserTime = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.tvUserRemarks = null;
    target.doctorTvDistanceTwo = null;
    target.doctorTvGreedTwo = null;
    target.tv_dianhua = null;
    target.tv_guahao = null;
    target.tv_feefw = null;
    target.tvUserPzhospital = null;
    target.tvUserPzdepartment = null;
    target.tvUserPzdoctorname = null;
    target.tvUserPzidcard = null;
    target.tv_zhuyuan = null;
    target.iv_other_service = null;
    target.ll_gh_liucheng = null;
    target.tv_gh_liucheng = null;
    target.swiperefreshlayout = null;
    target.share_title_ll = null;
    target.share_bottom_ll = null;
    target.shsre_patient_ll = null;
    target.share_qrcode_ll = null;
    target.sharetoolbar = null;
    // tv_share, rl_coupons and img_dails lose their fields here too, yet their listeners still
    // reach clickShare, clickMGCouponsActivity and clickServicedail.
    target.tv_share = null;
    target.rl_coupons = null;
    target.tv_coupons = null;
    target.img_dail = null;
    target.img_dails = null;
    target.flRada = null;
    target.img_rada_bottom = null;
    target.charge_success = null;
    // rl_doctor_info is the last field bound and the last cleared, keeping unbind aligned with
    // bind.
    target.rl_doctor_info = null;
  }
}
