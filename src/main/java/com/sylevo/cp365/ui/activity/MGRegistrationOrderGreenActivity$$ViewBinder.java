/*
 * Connects each view in the target's inflated layout to a field of that activity and wires four
 * click handlers, after the base activity's binder has done its own binding. bind looks up every
 * id in source through the Finder, casts the view to the field's declared type and stores it on
 * the target. Four of the lookups also attach a debouncing click listener that calls a method on
 * the target. unbind runs the base unbind and then clears each field that bind set, so bind must
 * run before the views are used and unbind only once they are no longer needed.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Generic over T so the same binder also serves subclasses of the activity. It extends the base
 * activity's binder, so fields declared in the base class are bound by the super calls.
 */
public class MGRegistrationOrderGreenActivity$$ViewBinder<T extends com.sylevo.cp365.ui.activity.MGRegistrationOrderGreenActivity> extends com.sylevo.cp365.ui.activity.BaseActivity$$ViewBinder<T> {
  /**
   * Called with a Finder that knows how to look views up in source, which is the activity itself
   * when it binds itself. target is final because the anonymous click listeners below keep a
   * reference to it.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Runs first so the base class's fields are bound before this class's. An exception thrown
    // there stops this binding as well.
    super.bind(finder, target, source);

    // Reused for every lookup, so it only ever holds the view currently being bound.
    View view;
    // findRequiredView throws when the id is absent from the layout, and the error names the
    // quoted description. Every id below must therefore exist in the inflated layout, or binding
    // fails while the activity starts.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    // castView takes the id and description again only to report a view whose class does not match
    // the field. Changing a view's class in the layout without changing the field makes binding
    // fail at a line like this one.
    target.swiperefreshlayout = (android.support.v4.widget.SwipeRefreshLayout) finder.castView(view, R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
    // This tip view is later either hidden or given the role-specific tip text, depending on the
    // order's status and role.
    view = finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'");
    target.tvOrderTip = (android.widget.TextView) finder.castView(view, R.id.tv_order_tip, "field 'tvOrderTip'");
    view = finder.findRequiredView(source, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
    // The head image is cast to the custom CircleImageView class from the customview package, so
    // the layout must declare that class here, not a plain ImageView.
    target.doctorDetailsImgHead = (com.sylevo.cp365.customview.CircleImageView) finder.castView(view, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
    target.doctorDetailsLlLeft = (android.widget.LinearLayout) finder.castView(view, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    target.doctorDetailsTvName = (android.widget.TextView) finder.castView(view, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
    target.doctorDetailsTvType = (android.widget.TextView) finder.castView(view, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
    target.doctorDetailsTvPrice = (android.widget.TextView) finder.castView(view, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
    target.doctorDetailsLlMiddleTop = (android.widget.LinearLayout) finder.castView(view, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
    target.doctorDetailsTvGreed = (android.widget.TextView) finder.castView(view, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
    view = finder.findRequiredView(source, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
    target.doctorDetailsMiddle = (android.widget.LinearLayout) finder.castView(view, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'");
    target.doctorDetailsTvIntroduction = (android.widget.TextView) finder.castView(view, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'");
    view = finder.findRequiredView(source, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
    target.doctorTvGreedTwo = (android.widget.TextView) finder.castView(view, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
    view = finder.findRequiredView(source, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
    target.doctorDetailsTvDistance = (android.widget.TextView) finder.castView(view, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
    view = finder.findRequiredView(source, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
    target.doctorDetailsLlMiddleBottom = (android.widget.LinearLayout) finder.castView(view, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
    view = finder.findRequiredView(source, R.id.order_detail_doctor_info_ll, "field 'orderDetailDoctorInfoLl'");
    target.orderDetailDoctorInfoLl = (android.widget.LinearLayout) finder.castView(view, R.id.order_detail_doctor_info_ll, "field 'orderDetailDoctorInfoLl'");
    view = finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'");
    target.orderDetailStatus = (android.widget.TextView) finder.castView(view, R.id.order_detail_status, "field 'orderDetailStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    target.orderDetailStatusinfoLl = (android.widget.LinearLayout) finder.castView(view, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
    // The user's head image uses the same custom image class as the doctor's, so both casts share
    // one type.
    view = finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'");
    target.ivUserHead = (com.sylevo.cp365.customview.CircleImageView) finder.castView(view, R.id.iv_user_head, "field 'ivUserHead'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = (android.widget.TextView) finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
    target.tvUserSexAge = (android.widget.TextView) finder.castView(view, R.id.tv_user_sex_age, "field 'tvUserSexAge'");
    view = finder.findRequiredView(source, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    target.tvMakeAppointmentContent = (android.widget.TextView) finder.castView(view, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
    view = finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'");
    target.tvUserPhone = (android.widget.TextView) finder.castView(view, R.id.tv_user_phone, "field 'tvUserPhone'");
    view = finder.findRequiredView(source, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
    target.tvUserPzhospital = (android.widget.TextView) finder.castView(view, R.id.tv_user_pzhospital, "field 'tvUserPzhospital'");
    view = finder.findRequiredView(source, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
    target.tvUserPzdepartment = (android.widget.TextView) finder.castView(view, R.id.tv_user_pzdepartment, "field 'tvUserPzdepartment'");
    view = finder.findRequiredView(source, R.id.tv_user_pzdoctorname, "field 'tvUserPzdoctorname'");
    target.tvUserPzdoctorname = (android.widget.TextView) finder.castView(view, R.id.tv_user_pzdoctorname, "field 'tvUserPzdoctorname'");
    view = finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'");
    target.tvUserAddress = (android.widget.TextView) finder.castView(view, R.id.tv_user_address, "field 'tvUserAddress'");
    view = finder.findRequiredView(source, R.id.tv_user_date, "field 'tvUserDate'");
    target.tvUserDate = (android.widget.TextView) finder.castView(view, R.id.tv_user_date, "field 'tvUserDate'");
    view = finder.findRequiredView(source, R.id.tv_user_time, "field 'tvUserTime'");
    target.tvUserTime = (android.widget.TextView) finder.castView(view, R.id.tv_user_time, "field 'tvUserTime'");
    view = finder.findRequiredView(source, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
    target.tvUserPzidcard = (android.widget.TextView) finder.castView(view, R.id.tv_user_pzidcard, "field 'tvUserPzidcard'");
    view = finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    target.tvUserOrderforwho = (android.widget.TextView) finder.castView(view, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
    view = finder.findRequiredView(source, R.id.tv_user_remarks, "field 'tvUserRemarks'");
    target.tvUserRemarks = (android.widget.TextView) finder.castView(view, R.id.tv_user_remarks, "field 'tvUserRemarks'");
    view = finder.findRequiredView(source, R.id.order_user_info_ll, "field 'orderUserInfoLl'");
    target.orderUserInfoLl = (android.widget.LinearLayout) finder.castView(view, R.id.order_user_info_ll, "field 'orderUserInfoLl'");
    view = finder.findRequiredView(source, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
    target.doctorTvDistanceTwo = (android.widget.TextView) finder.castView(view, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
    // img_dail and img_dails are different ids. Only img_dails, a few lines below, gets a click
    // listener.
    view = finder.findRequiredView(source, R.id.img_dail, "field 'img_dail'");
    target.img_dail = (android.widget.ImageView) finder.castView(view, R.id.img_dail, "field 'img_dail'");
    view = finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'");
    target.tvCreateTime = (android.widget.TextView) finder.castView(view, R.id.tv_create_time, "field 'tvCreateTime'");
    view = finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'");
    target.tvOrderId = (android.widget.TextView) finder.castView(view, R.id.tv_order_id, "field 'tvOrderId'");
    // charge_success and rl_doctor_info keep the names the activity declared. The binder copies
    // field names as they stand, so a rename must happen in both places.
    view = finder.findRequiredView(source, R.id.charge_success, "field 'charge_success'");
    target.charge_success = (android.widget.LinearLayout) finder.castView(view, R.id.charge_success, "field 'charge_success'");
    view = finder.findRequiredView(source, R.id.rl_doctor_info, "field 'rl_doctor_info'");
    target.rl_doctor_info = (android.widget.RelativeLayout) finder.castView(view, R.id.rl_doctor_info, "field 'rl_doctor_info'");
    view = finder.findRequiredView(source, R.id.tv_zhuyuan, "field 'tv_zhuyuan'");
    target.tv_zhuyuan = (android.widget.TextView) finder.castView(view, R.id.tv_zhuyuan, "field 'tv_zhuyuan'");
    view = finder.findRequiredView(source, R.id.tv_dianhua, "field 'tv_dianhua'");
    target.tv_dianhua = (android.widget.TextView) finder.castView(view, R.id.tv_dianhua, "field 'tv_dianhua'");
    // The description names both the field and the method because this one view is stored in a
    // field and also wired to clickHotLine.
    view = finder.findRequiredView(source, R.id.img_dails, "field 'img_dails' and method 'clickHotLine'");
    target.img_dails = (android.widget.ImageView) finder.castView(view, R.id.img_dails, "field 'img_dails'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      // DebouncingOnClickListener keeps one enabled flag shared by all such listeners and
      // re-enables it through a post to the main thread. A second tap that arrives before then, on
      // this or any other bound view, is dropped.
      @Override
      public void doClick(View p0) {
        target.clickHotLine();
      }
    });
    // The layout id pic_one is stored in the field imPicOne. Searching for one name will not find
    // the other.
    view = finder.findRequiredView(source, R.id.pic_one, "field 'imPicOne'");
    target.imPicOne = (android.widget.ImageView) finder.castView(view, R.id.pic_one, "field 'imPicOne'");
    view = finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'");
    target.tvPatientName = (android.widget.TextView) finder.castView(view, R.id.tv_patient_name, "field 'tvPatientName'");
    // This button's click goes to clickConfirmBtn, which chooses its action from the button's
    // current label text.
    view = finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn' and method 'clickConfirmBtn'");
    target.orderDetailConfirmBtn = (android.widget.Button) finder.castView(view, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickConfirmBtn();
      }
    });
    // tv_share is cast to LinearLayout, so the whole container receives the share click and calls
    // clickShare.
    view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
    target.tv_share = (android.widget.LinearLayout) finder.castView(view, R.id.tv_share, "field 'tv_share'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickShare();
      }
    });
    // The id share_top_ll is stored in share_title_ll, the view the activity screenshots when
    // sharing.
    view = finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'");
    target.share_title_ll = (android.widget.LinearLayout) finder.castView(view, R.id.share_top_ll, "field 'share_title_ll'");
    // Bound through the shared toolbar_actionbar id into sharetoolbar. A lookup does not consume a
    // view, so another field may reference the same toolbar.
    view = finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    target.sharetoolbar = (android.support.v7.widget.Toolbar) finder.castView(view, R.id.toolbar_actionbar, "field 'sharetoolbar'");
    view = finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    target.share_bottom_ll = (android.widget.RelativeLayout) finder.castView(view, R.id.share_bottom_ll, "field 'share_bottom_ll'");
    // The field name shsre_patient_ll is used exactly as the activity declares it, so both must
    // change together.
    view = finder.findRequiredView(source, R.id.share_patient_ll, "field 'shsre_patient_ll'");
    target.shsre_patient_ll = (android.widget.LinearLayout) finder.castView(view, R.id.share_patient_ll, "field 'shsre_patient_ll'");
    // The activity keeps this QR container hidden except while it captures the share screenshot.
    view = finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    target.share_qrcode_ll = (android.widget.LinearLayout) finder.castView(view, R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
    // service_dail has no field, so only its listener is set and unbind has nothing to clear for
    // it. A missing id still makes the whole bind fail.
    view = finder.findRequiredView(source, R.id.service_dail, "method 'clickServiceLine'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickServiceLine();
      }
    });
  }

  /**
   * Clears the references this binder set so the target no longer holds views after teardown. The
   * click listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    // The base unbind runs first, mirroring the order in bind. Afterwards every field listed here
    // is null, and any code that touches one of these views throws a NullPointerException.
    super.unbind(target);

    // Fields are cleared in the same order bind assigned them, one line per bound field.
    target.swiperefreshlayout = null;
    target.tvOrderTip = null;
    target.doctorDetailsImgHead = null;
    target.doctorDetailsLlLeft = null;
    target.doctorDetailsTvName = null;
    target.doctorDetailsTvType = null;
    target.doctorDetailsTvPrice = null;
    target.doctorDetailsLlMiddleTop = null;
    target.doctorDetailsTvGreed = null;
    target.doctorDetailsMiddle = null;
    target.doctorDetailsTvIntroduction = null;
    target.doctorTvGreedTwo = null;
    target.doctorDetailsTvDistance = null;
    target.doctorDetailsLlMiddleBottom = null;
    target.orderDetailDoctorInfoLl = null;
    target.orderDetailStatus = null;
    target.orderDetailStatusinfoLl = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvUserSexAge = null;
    target.tvMakeAppointmentContent = null;
    target.tvUserPhone = null;
    target.tvUserPzhospital = null;
    target.tvUserPzdepartment = null;
    target.tvUserPzdoctorname = null;
    target.tvUserAddress = null;
    target.tvUserDate = null;
    target.tvUserTime = null;
    target.tvUserPzidcard = null;
    target.tvUserOrderforwho = null;
    target.tvUserRemarks = null;
    target.orderUserInfoLl = null;
    target.doctorTvDistanceTwo = null;
    target.img_dail = null;
    target.tvCreateTime = null;
    target.tvOrderId = null;
    target.charge_success = null;
    target.rl_doctor_info = null;
    target.tv_zhuyuan = null;
    target.tv_dianhua = null;
    target.img_dails = null;
    target.imPicOne = null;
    target.tvPatientName = null;
    target.orderDetailConfirmBtn = null;
    target.tv_share = null;
    target.share_title_ll = null;
    target.sharetoolbar = null;
    target.share_bottom_ll = null;
    target.shsre_patient_ll = null;
    target.share_qrcode_ll = null;
  }
}
