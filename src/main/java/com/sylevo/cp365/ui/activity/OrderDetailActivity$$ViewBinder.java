/*
 * Wires the order detail screen's views into an OrderDetailActivity. bind first lets the
 * BaseActivity binder fill its own fields. It then looks up each view by resource id in source,
 * casts it to the type of the activity field that receives it, and stores it. Some views also get
 * a debounced click listener that forwards taps to a handler method on the activity. unbind
 * mirrors this: the base binder clears first, then every field assigned here is set back to null,
 * so bind must run before the activity reads these fields.
 */
package com.sylevo.cp365.ui.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.sylevo.cp365.R;

/**
 * Generic over T so one binder serves OrderDetailActivity and any subclass of it. Extending the
 * BaseActivity binder is what makes super.bind and super.unbind handle the fields declared in the
 * base activity.
 */
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> extends BaseActivity$$ViewBinder<T> {
    /**
     * target is final because each anonymous click listener below captures it and calls back into
     * it after bind has returned. source is the object the views are searched in, and finder
     * decides how that search is done.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // The base binder runs first, so its fields are set before any lookup here; a missing base
        // view throws before this subclass assigns anything.
        super.bind(finder, target, source);

        // findRequiredView throws an IllegalStateException naming the field when the id is not
        // found in source. A layout that drops any of these ids therefore fails here at bind time
        // rather than later through a null field. castView then casts to the field's declared
        // type, reporting a wrong type with the same description string; that string feeds only
        // these error messages.
        target.orderDetailWaittingforLl = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'"), R.id.order_detail_waittingfor_ll, "field 'orderDetailWaittingforLl'");
        // Field name and id differ here: the doctor info layout id fills orderDetailhadHandlell.
        // Binding is by id, not by field name, so renaming either side means editing this lookup.
        target.orderDetailhadHandlell = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_doctor_info_ll, "field 'orderDetailhadHandlell'"), R.id.order_detail_doctor_info_ll, "field 'orderDetailhadHandlell'");
        target.tvOrderTip = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_tip, "field 'tvOrderTip'"), R.id.tv_order_tip, "field 'tvOrderTip'");
        target.doctorDetailsImgHead = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'"), R.id.doctor_details_img_head, "field 'doctorDetailsImgHead'");
        target.doctorDetailsLlLeft = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'"), R.id.doctor_details_ll_left, "field 'doctorDetailsLlLeft'");
        target.doctorDetailsTvName = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'"), R.id.doctor_details_tv_name, "field 'doctorDetailsTvName'");
        target.doctorDetailsTvType = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'"), R.id.doctor_details_tv_type, "field 'doctorDetailsTvType'");
        target.doctorDetailsTvPrice = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'"), R.id.doctor_details_tv_price, "field 'doctorDetailsTvPrice'");
        target.doctorTvDistanceTwo = finder.castView((View) finder.findRequiredView(source, R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'"), R.id.doctor_tv_distance_two, "field 'doctorTvDistanceTwo'");
        // Another case where the id, id_waittips, and the field name, waitTips, do not match;
        // search by the id when tracing this view in layouts.
        target.waitTips = finder.castView((View) finder.findRequiredView(source, R.id.id_waittips, "field 'waitTips'"), R.id.id_waittips, "field 'waitTips'");
        target.tvCreateTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_create_time, "field 'tvCreateTime'"), R.id.tv_create_time, "field 'tvCreateTime'");
        target.tvOrderId = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_id, "field 'tvOrderId'"), R.id.tv_order_id, "field 'tvOrderId'");
        // view is reused for every entry that both stores a field and takes a click listener,
        // because the listener must go on the same instance that was looked up.
        View view;
        // This description names the method too, so a missing view reports both the field and the
        // handler that could not be bound.
        view = finder.findRequiredView(source, R.id.doctor_phone, "field 'doctor_phone' and method 'clickHotLine'");
        // castView is handed the view already found instead of doing a second lookup. The field
        // gets the cast type, while setOnClickListener below works on the plain View.
        target.doctor_phone = finder.castView(view, R.id.doctor_phone, "field 'doctor_phone'");
        // DebouncingOnClickListener drops a click that arrives before its re-enable, posted to the
        // view after the previous accepted click, has run. That flag is shared by all such
        // listeners, so two fast taps on different buttons of this screen trigger only the first
        // handler.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // doClick is what the debouncer calls once it accepts a tap; it forwards to
            // clickHotLine with no arguments and ignores v.
            @Override public void doClick(View v) {
                target.clickHotLine();
            }
        });
        target.img_dail = finder.castView((View) finder.findRequiredView(source, R.id.img_dail, "field 'img_dail'"), R.id.img_dail, "field 'img_dail'");
        target.tvOrderInsurance1 = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_insurance1, "field 'tvOrderInsurance1'"), R.id.tv_order_insurance1, "field 'tvOrderInsurance1'");
        target.tvOrderInsurance2 = finder.castView((View) finder.findRequiredView(source, R.id.tv_order_insurance2, "field 'tvOrderInsurance2'"), R.id.tv_order_insurance2, "field 'tvOrderInsurance2'");
        // The skill text view comes from the doctor_details_tv_skill id, while its field uses the
        // underscore naming of tv_doctor_skill.
        target.tv_doctor_skill = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_skill, "field 'tv_doctor_skill'"), R.id.doctor_details_tv_skill, "field 'tv_doctor_skill'");
        target.tvPatientName = finder.castView((View) finder.findRequiredView(source, R.id.tv_patient_name, "field 'tvPatientName'"), R.id.tv_patient_name, "field 'tvPatientName'");
        // Same pattern as the phone entry: one lookup, one cast into the field, and one listener
        // that calls clickLiuCheng.
        view = finder.findRequiredView(source, R.id.order_detail_liucheng_btn, "field 'order_detail_liucheng_btn' and method 'clickLiuCheng'");
        target.order_detail_liucheng_btn = finder.castView(view, R.id.order_detail_liucheng_btn, "field 'order_detail_liucheng_btn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickLiuCheng();
            }
        });
        target.tv_ishas_tool = finder.castView((View) finder.findRequiredView(source, R.id.tv_ishas_tool, "field 'tv_ishas_tool'"), R.id.tv_ishas_tool, "field 'tv_ishas_tool'");
        target.tv_ishas_medicine = finder.castView((View) finder.findRequiredView(source, R.id.tv_ishas_medicine, "field 'tv_ishas_medicine'"), R.id.tv_ishas_medicine, "field 'tv_ishas_medicine'");
        target.iv_order_toubao = finder.castView((View) finder.findRequiredView(source, R.id.order_toubao_iv, "field 'iv_order_toubao'"), R.id.order_toubao_iv, "field 'iv_order_toubao'");
        // The whole service_number_rl view takes the listener, so a tap anywhere in it calls
        // goToServiceRecord. The number text inside it is bound separately below as
        // tv_service_number, with no listener of its own.
        view = finder.findRequiredView(source, R.id.service_number_rl, "field 'rl_service_number' and method 'goToServiceRecord'");
        target.rl_service_number = finder.castView(view, R.id.service_number_rl, "field 'rl_service_number'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.goToServiceRecord();
            }
        });
        target.tv_service_number = finder.castView((View) finder.findRequiredView(source, R.id.tv_service_number, "field 'tv_service_number'"), R.id.tv_service_number, "field 'tv_service_number'");
        // imgReward is bound only as a field; this binder sets no click handling on it.
        target.imgReward = finder.castView((View) finder.findRequiredView(source, R.id.reward, "field 'imgReward'"), R.id.reward, "field 'imgReward'");
        target.doctorDetailsLlMiddleTop = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'"), R.id.doctor_details_ll_middle_top, "field 'doctorDetailsLlMiddleTop'");
        target.doctorDetailsTvGreed = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'"), R.id.doctor_details_tv_greed, "field 'doctorDetailsTvGreed'");
        target.doctorDetailsMiddle = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_middle, "field 'doctorDetailsMiddle'"), R.id.doctor_details_middle, "field 'doctorDetailsMiddle'");
        target.doctorDetailsTvIntroduction = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'"), R.id.doctor_details_tv_introduction, "field 'doctorDetailsTvIntroduction'");
        target.doctorTvGreedTwo = finder.castView((View) finder.findRequiredView(source, R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'"), R.id.doctor_tv_greed_two, "field 'doctorTvGreedTwo'");
        target.doctorDetailsTvDistance = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'"), R.id.doctor_details_tv_distance, "field 'doctorDetailsTvDistance'");
        target.doctorDetailsLlMiddleBottom = finder.castView((View) finder.findRequiredView(source, R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'"), R.id.doctor_details_ll_middle_bottom, "field 'doctorDetailsLlMiddleBottom'");
        target.orderDoorFee = finder.castView((View) finder.findRequiredView(source, R.id.order_door_fee, "field 'orderDoorFee'"), R.id.order_door_fee, "field 'orderDoorFee'");
        target.orderPaymentStatus = finder.castView((View) finder.findRequiredView(source, R.id.order_payment_status, "field 'orderPaymentStatus'"), R.id.order_payment_status, "field 'orderPaymentStatus'");
        target.orderDetailStatus = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_status, "field 'orderDetailStatus'"), R.id.order_detail_status, "field 'orderDetailStatus'");
        target.orderDetailStatusinfoLl = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'"), R.id.order_detail_statusinfo_ll, "field 'orderDetailStatusinfoLl'");
        target.ivUserHead = finder.castView((View) finder.findRequiredView(source, R.id.iv_user_head, "field 'ivUserHead'"), R.id.iv_user_head, "field 'ivUserHead'");
        target.tvUserName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'"), R.id.tv_user_name, "field 'tvUserName'");
        target.tvUserSexAge = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_sex_age, "field 'tvUserSexAge'"), R.id.tv_user_sex_age, "field 'tvUserSexAge'");
        target.tvMakeAppointmentContent = finder.castView((View) finder.findRequiredView(source, R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'"), R.id.tv_make_appointment_content, "field 'tvMakeAppointmentContent'");
        target.tvUserPhone = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_phone, "field 'tvUserPhone'"), R.id.tv_user_phone, "field 'tvUserPhone'");
        target.tvUserAddress = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_address, "field 'tvUserAddress'"), R.id.tv_user_address, "field 'tvUserAddress'");
        target.tvUserDate = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_date, "field 'tvUserDate'"), R.id.tv_user_date, "field 'tvUserDate'");
        target.tvUserTime = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_time, "field 'tvUserTime'"), R.id.tv_user_time, "field 'tvUserTime'");
        target.tvUserOrderforwho = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'"), R.id.tv_user_orderforwho, "field 'tvUserOrderforwho'");
        target.tvUserRemarks = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_remarks, "field 'tvUserRemarks'"), R.id.tv_user_remarks, "field 'tvUserRemarks'");
        target.orderUserInfoLl = finder.castView((View) finder.findRequiredView(source, R.id.order_user_info_ll, "field 'orderUserInfoLl'"), R.id.order_user_info_ll, "field 'orderUserInfoLl'");
        target.order_DiseaseExplain_ll = finder.castView((View) finder.findRequiredView(source, R.id.order_disease_explain_ll, "field 'order_DiseaseExplain_ll'"), R.id.order_disease_explain_ll, "field 'order_DiseaseExplain_ll'");
        target.order_Checkinfo_ll = finder.castView((View) finder.findRequiredView(source, R.id.order_Checkinformation_ll, "field 'order_Checkinfo_ll'"), R.id.order_Checkinformation_ll, "field 'order_Checkinfo_ll'");
        // The picture slots come in pairs bound in matching order: img_one to img_four from the
        // insert_pic ids, and img_one_fl to img_four_fl from the insert_pic_fram ids. Slot n in
        // one set lines up with slot n in the other.
        target.img_one = finder.castView((View) finder.findRequiredView(source, R.id.insert_pic_one, "field 'img_one'"), R.id.insert_pic_one, "field 'img_one'");
        target.img_two = finder.castView((View) finder.findRequiredView(source, R.id.insert_pic_two, "field 'img_two'"), R.id.insert_pic_two, "field 'img_two'");
        target.img_three = finder.castView((View) finder.findRequiredView(source, R.id.insert_pic_three, "field 'img_three'"), R.id.insert_pic_three, "field 'img_three'");
        target.img_four = finder.castView((View) finder.findRequiredView(source, R.id.insert_pic_four, "field 'img_four'"), R.id.insert_pic_four, "field 'img_four'");
        target.img_one_fl = finder.castView((View) finder.findRequiredView(source, R.id.insert_pic_fram_one, "field 'img_one_fl'"), R.id.insert_pic_fram_one, "field 'img_one_fl'");
        target.img_two_fl = finder.castView((View) finder.findRequiredView(source, R.id.insert_pic_fram_two, "field 'img_two_fl'"), R.id.insert_pic_fram_two, "field 'img_two_fl'");
        target.img_three_fl = finder.castView((View) finder.findRequiredView(source, R.id.insert_pic_fram_three, "field 'img_three_fl'"), R.id.insert_pic_fram_three, "field 'img_three_fl'");
        target.img_four_fl = finder.castView((View) finder.findRequiredView(source, R.id.insert_pic_fram_four, "field 'img_four_fl'"), R.id.insert_pic_fram_four, "field 'img_four_fl'");
        target.employedDoctorRlPictureContent = finder.castView((View) finder.findRequiredView(source, R.id.employed_doctor_rl_picture_content, "field 'employedDoctorRlPictureContent'"), R.id.employed_doctor_rl_picture_content, "field 'employedDoctorRlPictureContent'");
        target.confirm_ll = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_confirm_ll, "field 'confirm_ll'"), R.id.order_detail_confirm_ll, "field 'confirm_ll'");
        // The three buttons that follow each store a field and get their own listener, so the
        // activity's field and the view carrying the listener are the same instance.
        view = finder.findRequiredView(source, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn' and method 'clickConfirmBtn'");
        target.orderDetailConfirmBtn = finder.castView(view, R.id.order_detail_confirm_btn, "field 'orderDetailConfirmBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickConfirmBtn();
            }
        });
        // Taps on the order_detail_complain_btn view call clickGotoPay. The field and the handler
        // are chosen separately in this binder, so check both when changing either.
        view = finder.findRequiredView(source, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn' and method 'clickGotoPay'");
        target.orderDetailComplainBtn = finder.castView(view, R.id.order_detail_complain_btn, "field 'orderDetailComplainBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickGotoPay();
            }
        });
        // clickCancleOrder is invoked with no arguments, so whatever order it acts on comes from
        // the activity's own state rather than from the click.
        view = finder.findRequiredView(source, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn' and method 'clickCancleOrder'");
        target.orderDetailCancleBtn = finder.castView(view, R.id.order_detail_cancle_btn, "field 'orderDetailCancleBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickCancleOrder();
            }
        });
        // From here to the refresh layout the entries are plain fields with no listeners. Each is
        // still a required lookup, so each id must exist in the layout.
        target.order_fee_type = finder.castView((View) finder.findRequiredView(source, R.id.order_fee_type, "field 'order_fee_type'"), R.id.order_fee_type, "field 'order_fee_type'");
        target.ll_voicecontent = finder.castView((View) finder.findRequiredView(source, R.id.voice_content_ll, "field 'll_voicecontent'"), R.id.voice_content_ll, "field 'll_voicecontent'");
        target.descTv = finder.castView((View) finder.findRequiredView(source, R.id.desc_tv, "field 'descTv'"), R.id.desc_tv, "field 'descTv'");
        target.tvPzHospital = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pzhospital, "field 'tvPzHospital'"), R.id.tv_user_pzhospital, "field 'tvPzHospital'");
        target.tvPzDepartment = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pzdepartment, "field 'tvPzDepartment'"), R.id.tv_user_pzdepartment, "field 'tvPzDepartment'");
        target.tvPzDoctorName = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pzdoctorname, "field 'tvPzDoctorName'"), R.id.tv_user_pzdoctorname, "field 'tvPzDoctorName'");
        target.tvPzIdcard = finder.castView((View) finder.findRequiredView(source, R.id.tv_user_pzidcard, "field 'tvPzIdcard'"), R.id.tv_user_pzidcard, "field 'tvPzIdcard'");
        // The refresh layout is bound like any other view; this binder attaches no refresh
        // listener to it.
        target.swiperefreshlayout = finder.castView((View) finder.findRequiredView(source, R.id.swiperefreshlayout, "field 'swiperefreshlayout'"), R.id.swiperefreshlayout, "field 'swiperefreshlayout'");
        target.ll_order_picc = finder.castView((View) finder.findRequiredView(source, R.id.order_picc_dialog_ll, "field 'll_order_picc'"), R.id.order_picc_dialog_ll, "field 'll_order_picc'");
        target.rl_order_detail = finder.castView((View) finder.findRequiredView(source, R.id.order_detail_rl, "field 'rl_order_detail'"), R.id.order_detail_rl, "field 'rl_order_detail'");
        // Taps on tv_share call clickShare; the share_ views bound after it are plain fields with
        // no listeners.
        view = finder.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'clickShare'");
        target.tv_share = finder.castView(view, R.id.tv_share, "field 'tv_share'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickShare();
            }
        });
        target.share_title_ll = finder.castView((View) finder.findRequiredView(source, R.id.share_top_ll, "field 'share_title_ll'"), R.id.share_top_ll, "field 'share_title_ll'");
        // Field name and id differ again: sharetoolbar holds the view with the toolbar_actionbar
        // id.
        target.sharetoolbar = finder.castView((View) finder.findRequiredView(source, R.id.toolbar_actionbar, "field 'sharetoolbar'"), R.id.toolbar_actionbar, "field 'sharetoolbar'");
        target.share_bottom_ll = finder.castView((View) finder.findRequiredView(source, R.id.share_bottom_ll, "field 'share_bottom_ll'"), R.id.share_bottom_ll, "field 'share_bottom_ll'");
        target.share_qrcode_ll = finder.castView((View) finder.findRequiredView(source, R.id.share_qrcode_ll, "field 'share_qrcode_ll'"), R.id.share_qrcode_ll, "field 'share_qrcode_ll'");
        // service_dail is bound as a method only: no field receives it, so the activity gets no
        // reference to this view from the binder. The view must still exist, since
        // findRequiredView throws without it.
        view = finder.findRequiredView(source, R.id.service_dail, "method 'clickServicedail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View v) {
                target.clickServicedail();
            }
        });
    }

    /**
     * Touches only the activity's references, not the views or their listeners; it assumes bind
     * already ran for this same target.
     */
    @Override public void unbind(T target) {
        // The base binder clears its own fields first, matching the order used in bind.
        super.unbind(target);

        // Every field assigned in bind is set back to null in the same order. A field added to
        // bind without a matching line here would keep its view reference after unbind.
        target.orderDetailWaittingforLl = null;
        target.orderDetailhadHandlell = null;
        target.tvOrderTip = null;
        target.doctorDetailsImgHead = null;
        target.doctorDetailsLlLeft = null;
        target.doctorDetailsTvName = null;
        target.doctorDetailsTvType = null;
        target.doctorDetailsTvPrice = null;
        target.doctorTvDistanceTwo = null;
        target.waitTips = null;
        target.tvCreateTime = null;
        target.tvOrderId = null;
        // Clearing doctor_phone and the other clickable fields drops only the activity's
        // reference. The listeners set in bind stay on the views themselves and are not removed
        // here.
        target.doctor_phone = null;
        target.img_dail = null;
        target.tvOrderInsurance1 = null;
        target.tvOrderInsurance2 = null;
        target.tv_doctor_skill = null;
        target.tvPatientName = null;
        target.order_detail_liucheng_btn = null;
        target.tv_ishas_tool = null;
        target.tv_ishas_medicine = null;
        target.iv_order_toubao = null;
        target.rl_service_number = null;
        target.tv_service_number = null;
        target.imgReward = null;
        target.doctorDetailsLlMiddleTop = null;
        target.doctorDetailsTvGreed = null;
        target.doctorDetailsMiddle = null;
        target.doctorDetailsTvIntroduction = null;
        target.doctorTvGreedTwo = null;
        target.doctorDetailsTvDistance = null;
        target.doctorDetailsLlMiddleBottom = null;
        target.orderDoorFee = null;
        target.orderPaymentStatus = null;
        target.orderDetailStatus = null;
        target.orderDetailStatusinfoLl = null;
        target.ivUserHead = null;
        target.tvUserName = null;
        target.tvUserSexAge = null;
        target.tvMakeAppointmentContent = null;
        target.tvUserPhone = null;
        target.tvUserAddress = null;
        target.tvUserDate = null;
        target.tvUserTime = null;
        target.tvUserOrderforwho = null;
        target.tvUserRemarks = null;
        target.orderUserInfoLl = null;
        target.order_DiseaseExplain_ll = null;
        target.order_Checkinfo_ll = null;
        target.img_one = null;
        target.img_two = null;
        target.img_three = null;
        target.img_four = null;
        target.img_one_fl = null;
        target.img_two_fl = null;
        target.img_three_fl = null;
        target.img_four_fl = null;
        target.employedDoctorRlPictureContent = null;
        target.confirm_ll = null;
        // The three action button fields are cleared together, in the order bind stored them.
        target.orderDetailConfirmBtn = null;
        target.orderDetailComplainBtn = null;
        target.orderDetailCancleBtn = null;
        target.order_fee_type = null;
        target.ll_voicecontent = null;
        target.descTv = null;
        target.tvPzHospital = null;
        target.tvPzDepartment = null;
        target.tvPzDoctorName = null;
        target.tvPzIdcard = null;
        target.swiperefreshlayout = null;
        target.ll_order_picc = null;
        target.rl_order_detail = null;
        // tv_share is cleared like the other fields; its clickShare listener set in bind is not
        // detached.
        target.tv_share = null;
        target.share_title_ll = null;
        target.sharetoolbar = null;
        target.share_bottom_ll = null;
        // The last field cleared is share_qrcode_ll. Nothing is cleared for service_dail, since
        // bind never stored it in a field.
        target.share_qrcode_ll = null;
    }
}
