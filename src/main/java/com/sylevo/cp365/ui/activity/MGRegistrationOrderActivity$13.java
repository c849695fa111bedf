/*
 * Applies a MakeAppointmentDetailData reply to the order detail screen. It stops the swipe-refresh
 * spinner, then on code "0000" copies the order fields into the activity's shared state (status,
 * role, service codes, prices, voucher, and createTimeText, which the countdown reads later). It
 * then calls refreshOrderDetailView, fills the provider card only for order statuses 1 to 4, and
 * fills the payment, user, service, patient, date and relationship rows. Any other code only shows
 * the server message as a toast.
 */
package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

class MGRegistrationOrderActivity$13 implements Action1 {
    final MGRegistrationOrderActivity activity;

    MGRegistrationOrderActivity$13(final MGRegistrationOrderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void call(final Object o) {
        final MakeAppointmentDetailData makeAppointmentDetailData = (MakeAppointmentDetailData)o;
        // The spinner is stopped before the code check, so it also stops when the server reports a
        // failure code.
        this.activity.swiperefreshlayout.setRefreshing(false);
        if ( makeAppointmentDetailData.getCode().equals("0000")) {
            // These activity fields are read by other callbacks, such as the countdown and the
            // evaluation screen bundle, and are overwritten on every successful reply.
            this.activity.orderStatus = makeAppointmentDetailData.getData().getOrderStatus();
            this.activity.roleType = makeAppointmentDetailData.getData().getRoleType();
            this.activity.orderType = makeAppointmentDetailData.getData().getOrderType();
            this.activity.consultType = makeAppointmentDetailData.getData().getPrizeStatus();
            this.activity.hotlinePhone = makeAppointmentDetailData.getData().getServerUserMobile();
            this.activity.createTimeText = makeAppointmentDetailData.getData().getCreateTime();
            this.activity.service = makeAppointmentDetailData.getData().getService();
            this.activity.serviceCode = makeAppointmentDetailData.getData().getServiceCode();
            this.activity.subService = makeAppointmentDetailData.getData().getSubService();
            this.activity.scrambleDate = makeAppointmentDetailData.getData().getScrambleDate();
            this.activity.paidAmount = makeAppointmentDetailData.getData().getVoucher_sum();
            this.activity.serviceFeeText = makeAppointmentDetailData.getData().getPrice();
            this.activity.couponEnabled = makeAppointmentDetailData.getData().getIshaveVoucher();
            this.activity.isFollowUp = makeAppointmentDetailData.getData().getCommunicateFlag();
            this.activity.hospitalRegFlow = makeAppointmentDetailData.getData().getGhHospitalRegFlow();
            this.activity.pendingNote = makeAppointmentDetailData.getData().getIsChangeDate();
            // pendingNote selects the label: "1" and "0" each pick a string resource, and any
            // other value, including null, hides the label. equals is called on the literal, so a
            // null value does not throw.
            if ("1".equals(this.activity.pendingNote)) {
                this.activity.tv_ischangedate.setText(this.activity.getResources().getString(R.string.mg_registration_order_tab));
            }
            else if ("0".equals(this.activity.pendingNote)) {
                this.activity.tv_ischangedate.setText(this.activity.getResources().getString(R.string.mg_registration_order_tab_false));
            }
            else {
                this.activity.tv_ischangedate.setVisibility(View.GONE);
            }
            // Without a default voucher, defaultCoupon and voucherId keep whatever values they
            // held before this reply.
            if (makeAppointmentDetailData.getData().getDefaultVoucher() != null) {
                this.activity.defaultCoupon = makeAppointmentDetailData.getData().getDefaultVoucher().getPrice();
                this.activity.voucherId = makeAppointmentDetailData.getData().getDefaultVoucher().getVoucherId();
            }
            // The registration flow row is shown only when its text is non-empty; otherwise it is
            // hidden.
            if (!TextUtils.isEmpty(this.activity.hospitalRegFlow)) {
                this.activity.tv_gh_liucheng.setText(this.activity.hospitalRegFlow);
                this.activity.ll_gh_liucheng.setVisibility(View.VISIBLE);
            }
            else {
                this.activity.ll_gh_liucheng.setVisibility(View.GONE);
            }
            // scope, totalPrice and serviceFee are replaced only when StringUtil.isEmpty reports
            // the new value as non-empty, so an empty field keeps the previous value instead of
            // clearing it.
            if (!StringUtil.isEmpty(makeAppointmentDetailData.getData().getScope())) {
                this.activity.scope = makeAppointmentDetailData.getData().getScope();
            }
            if (!StringUtil.isEmpty(makeAppointmentDetailData.getData().getOnlyPrice())) {
                this.activity.totalPrice = makeAppointmentDetailData.getData().getOnlyPrice();
            }
            if (!StringUtil.isEmpty(makeAppointmentDetailData.getData().getaPrice())) {
                this.activity.serviceFee = makeAppointmentDetailData.getData().getaPrice();
            }
            this.activity.doctorName = makeAppointmentDetailData.getData().getServerUserName();
            this.activity.serverUserIntroduction = makeAppointmentDetailData.getData().getServerUserIntroduction();
            // serverUserIntroduction is normalised to an empty string, so the evaluation screen
            // bundle built later never receives null for it.
            if (this.activity.serverUserIntroduction == null) {
                this.activity.serverUserIntroduction = "";
            }
            // refreshOrderDetailView runs after the state above is stored but before the views
            // below are filled, so it sees the new status, prices and flags.
            this.activity.refreshOrderDetailView();
            // orderStatus is dereferenced here, so a null status throws. Only statuses "1" to "4"
            // fill the provider card; other statuses leave the card as it was.
            if (this.activity.orderStatus.equals("1") || this.activity.orderStatus.equals("2") || this.activity.orderStatus.equals("3") || this.activity.orderStatus.equals("4")) {
                if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHeadPicUrl())) {
                    this.activity.headUrl = makeAppointmentDetailData.getData().getServerUserHeadPicUrl();
                    // headUrl is stored only when a picture URL exists, so an empty URL keeps the
                    // previous headUrl that is later passed to the evaluation screen.
                    GlideUtil.loadHeadImage(this.activity, makeAppointmentDetailData.getData().getServerUserHeadPicUrl(), this.activity.doctorDetailsImgHead, R.drawable.icon_head_default);
                }
                this.activity.doctorDetailsTvName.setText( (TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserName())) ? "" : makeAppointmentDetailData.getData().getServerUserName());
                this.activity.userName = makeAppointmentDetailData.getData().getServerUserName();
                this.activity.doctorTitle = makeAppointmentDetailData.getData().getServerUserProfessionName();
                // Hospital and department form one line such as "Hospital/Department"; if only the
                // department is present, the line starts with the slash.
                final StringBuffer sb = new StringBuffer();
                if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserHospital())) {
                    sb.append(makeAppointmentDetailData.getData().getServerUserHospital());
                    this.activity.hospitalName = makeAppointmentDetailData.getData().getServerUserHospital();
                }
                if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserDepartment())) {
                    sb.append("/" + makeAppointmentDetailData.getData().getServerUserDepartment());
                    this.activity.departmentName = makeAppointmentDetailData.getData().getServerUserDepartment();
                }
                // getServerUserId and getServerUserSex are dereferenced without null checks. Sex
                // "0" maps to one fixed label and every other value maps to the other, followed by
                // the age and a suffix.
                if (makeAppointmentDetailData.getData().getServerUserId().length() > 0) {
                    this.activity.userName = makeAppointmentDetailData.getData().getServerUserName();
                    String s = makeAppointmentDetailData.getData().getServerUserSex();
                    if (s.equals("0")) {
                        s = "\u7537";
                    }
                    else {
                        s = "\u5973";
                    }
                    this.activity.doctorDetailsTvType.setText((new StringBuilder()).append(s).append(" ").append(makeAppointmentDetailData.getData().getServerUserAge()).append("\u5c81"));
                this.activity.doctorTitle = makeAppointmentDetailData.getData().getServerUserProfessionName();
                }
                this.activity.doctorDetailsTvGreed.setText(sb.toString());
                this.activity.doctorDetailsTvIntroduction.setText( (TextUtils.isEmpty(makeAppointmentDetailData.getData().getServerUserIntroduction())) ? "" : makeAppointmentDetailData.getData().getServerUserIntroduction());
                if (TextUtils.isEmpty(makeAppointmentDetailData.getData().getDistance())) {
                    this.activity.doctorTvDistanceTwo.setVisibility(View.GONE);
                }
                else {
                    this.activity.doctorTvDistanceTwo.setText(makeAppointmentDetailData.getData().getDistance() + "\u7c73");
                    this.activity.doctorTvDistanceTwo.setVisibility(View.VISIBLE);
                }
                // patientUserId is taken from the server user id and is later sent as "userId" to
                // the evaluation screen.
                this.activity.patientUserId = makeAppointmentDetailData.getData().getServerUserId();
            }
            // The door fee shows getOnlyPrice with a currency suffix, or an empty text when the
            // price is empty.
            this.activity.orderDoorFee.setText( (TextUtils.isEmpty(makeAppointmentDetailData.getData().getOnlyPrice())) ? "" : (makeAppointmentDetailData.getData().getOnlyPrice() + "\u5143"));
            // Pay status values "0", "1", "2" and "-1" each select a fixed label. Any other
            // non-empty value leaves the previous text but still makes the row visible.
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPayStatus())) {
                if (makeAppointmentDetailData.getData().getPayStatus().equals("0")) {
                    this.activity.orderPaymentStatus.setText("\u8d44\u91d1\u51bb\u7ed3");
                }
                else if (makeAppointmentDetailData.getData().getPayStatus().equals("1")) {
                    this.activity.orderPaymentStatus.setText("\u5df2\u6210\u4ea4");
                }
                else if (makeAppointmentDetailData.getData().getPayStatus().equals("2")) {
                    this.activity.orderPaymentStatus.setText("\u5df2\u9000\u6b3e");
                }
                else if (makeAppointmentDetailData.getData().getPayStatus().equals("-1")) {
                    this.activity.orderPaymentStatus.setText("\u672a\u4ed8\u6b3e");
                }
                this.activity.orderPaymentStatus.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserHeadPicUrl())) {
                GlideUtil.loadHeadImage(this.activity, makeAppointmentDetailData.getData().getUserHeadPicUrl(), this.activity.ivUserHead, R.drawable.icon_head_default);
            }
            this.activity.tvUserName.setText( (TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserName())) ? "" : makeAppointmentDetailData.getData().getUserName());
            // Sex "0" or "1" adds a label and other values add nothing. The age is appended after
            // two spaces, so a missing sex gives a line that starts with spaces.
            final StringBuffer sb2 = new StringBuffer();
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserSex())) {
                if (makeAppointmentDetailData.getData().getUserSex().equals("0")) {
                    sb2.append("\u7537");
                }
                else if (makeAppointmentDetailData.getData().getUserSex().equals("1")) {
                    sb2.append("\u5973");
                }
            }
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getUserAge())) {
                sb2.append("  " + makeAppointmentDetailData.getData().getUserAge() + "\u5c81");
            }
            this.activity.tvUserSexAge.setText(sb2);
            final StringBuffer sb3 = new StringBuffer();
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getService())) {
                sb3.append(makeAppointmentDetailData.getData().getService());
            }
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getSubService())) {
                sb3.append(makeAppointmentDetailData.getData().getSubService());
            }
            // For role "003" with service code "001", the registration type is appended in
            // brackets; roleType and serviceCode must be non-null here or equals throws.
            if (this.activity.roleType.equals("003") && this.activity.serviceCode.equals("001") && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzGhType())) {
                sb3.append("  \u3010" + makeAppointmentDetailData.getData().getPzGhType() + "\u3011");
            }
            final String s2 = sb3.toString();
            // highlightText marks the fixed phrase in colour #1cc6a3 at size 15 within the
            // combined service text.
            this.activity.tvMakeAppointmentContent.setText(StringUtil.highlightText(s2, "\u540d\u533b\u6302\u53f7", "#1cc6a3", 15));
            this.activity.tvMakeAppointmentContent.setVisibility(View.VISIBLE);
            // Each row below is shown only when its field is non-empty; an empty field leaves that
            // row's visibility and text unchanged.
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzGhUserName())) {
                this.activity.tvPatientName.setText("\u59d3\u540d " + makeAppointmentDetailData.getData().getPzGhUserName());
                this.activity.tvPatientName.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getMobile())) {
                // The phone number is masked with StringUtil.maskText using (2, 4), and the ID
                // card number below uses (3, 3).
                this.activity.tvUserPhone.setText("\u7535\u8bdd " + StringUtil.maskText(makeAppointmentDetailData.getData().getMobile(), 2, 4));
                this.activity.tvUserPhone.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getAddress())) {
                this.activity.tvUserAddress.setText("\u5730\u5740 " + makeAppointmentDetailData.getData().getAddress());
                this.activity.tvUserAddress.setVisibility(View.VISIBLE);
            }
            // The hospital, doctor, department and ID card rows apply only to role "003".
            if (this.activity.roleType.equals("003")) {
                if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzGhHospital())) {
                    this.activity.tvUserPzhospital.setText("\u533b\u9662 " + makeAppointmentDetailData.getData().getPzGhHospital());
                    this.activity.tvUserPzhospital.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzDoctorName())) {
                    this.activity.tvUserPzdoctorname.setText("\u533b\u751f " + makeAppointmentDetailData.getData().getPzDoctorName());
                    this.activity.tvUserPzdoctorname.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getDepartName())) {
                    this.activity.tvUserPzdepartment.setText("\u79d1\u5ba4 " + makeAppointmentDetailData.getData().getDepartName());
                    this.activity.tvUserPzdepartment.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getPzUserIdcard())) {
                    this.activity.tvUserPzidcard.setText("\u8eab\u4efd\u8bc1 " + StringUtil.maskText(makeAppointmentDetailData.getData().getPzUserIdcard(), 3, 3));
                    this.activity.tvUserPzidcard.setVisibility(View.VISIBLE);
                }
            }
            String s3 = "";
            String s4 = "";
            // Service dates are shown only when both start and end are non-empty. Values have the
            // form "date time", and only the part before the first space is displayed.
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart()) && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd())) {
                s3 = makeAppointmentDetailData.getData().getServiceTimeStart();
                s4 = makeAppointmentDetailData.getData().getServiceTimeEnd();
                // Equal start and end show that single date, but only if the value contains a
                // space; a value without a space shows nothing.
                if (s3.equals(s4)) {
                    if (s3.contains( " ")) {
                        final String[] startParts = s3.split(" ");
                        this.activity.tvUserDate.setText(startParts[0]);
                        this.activity.tvUserDate.setVisibility(View.VISIBLE);
                        this.activity.tv_user_date_content.setVisibility(View.VISIBLE);
                    }
                }
                else if (!s3.equals(s4)) {
                    final String[] startParts = s3.split(" ");
                    final String[] endParts = s4.split(" ");
                    // Example: "D1 08:00" to "D1 12:00" shows "D1", and "D1 08:00" to "D2 12:00"
                    // shows "D1--D2". If either side lacks a space, nothing is shown.
                    if (startParts.length > 1 && endParts.length > 1 && startParts[0].equals(endParts[0])) {
                        this.activity.tvUserDate.setText(startParts[0]);
                        this.activity.tv_user_date_content.setVisibility(View.VISIBLE);
                        this.activity.tvUserDate.setVisibility(View.VISIBLE);
                    }else if (startParts.length > 1 && endParts.length > 1 && !startParts[0].equals(endParts[0])) {
                        this.activity.tvUserDate.setText( (startParts[0]) + "--" + (endParts[0]));
                        this.activity.tv_user_date_content.setVisibility(View.VISIBLE);
                        this.activity.tvUserDate.setVisibility(View.VISIBLE);
                    }
                }
            }
            // extraNote and blankText hold the second time range. When its start equals the first
            // range's end s4, the label is built from the date of s3. If the first range was
            // missing, s4 is empty, so the equal branch cannot be taken.
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeStart1()) && !TextUtils.isEmpty(makeAppointmentDetailData.getData().getServiceTimeEnd1())) {
                this.activity.extraNote = makeAppointmentDetailData.getData().getServiceTimeStart1();
                this.activity.blankText = makeAppointmentDetailData.getData().getServiceTimeEnd1();
                if (this.activity.extraNote.equals(s4)) {
                    if (this.activity.extraNote.contains( " ")) {
                        this.activity.tv_user_new_date.setText(StringUtil.highlightText("\u53ef\u6302\u53f7\u65e5\u671f " + s3.split(" ")[0], s3.split(" ")[0], "#FF0000", 12));
                        this.activity.tv_user_new_date.setVisibility(View.VISIBLE);
                        this.activity.view_user_date_old.setVisibility(View.VISIBLE);
                    }
                }
                else if (!this.activity.extraNote.equals(s4)) {
                    final String[] split;
                    // When the values differ, the second range is highlighted in red at size 12: a
                    // single date when both parts share a date, or "start--end" when the dates
                    // differ. If either side lacks a space, nothing is shown.
                    if ((split = this.activity.extraNote.split(" ")).length > 1) {
                        final String[] split2;
                        if ((split2 = this.activity.blankText.split(" ")).length > 1 && split[0].equals(split2[0])) {
                            this.activity.tv_user_new_date.setText(StringUtil.highlightText("\u53ef\u6302\u53f7\u65e5\u671f " + split[0], split[0], "#FF0000", 12));
                            this.activity.tv_user_new_date.setVisibility(View.VISIBLE);
                            this.activity.view_user_date_old.setVisibility(View.VISIBLE);
                        }else if (split.length > 1 && split2.length > 1 && !split[0].equals(split2[0])) {
                            this.activity.tv_user_new_date.setText( StringUtil.highlightText("\u53ef\u6302\u53f7\u65e5\u671f " + split[0] + "--" + split2[0], split[0] + "--" + split2[0], "#FF0000", 12));
                            this.activity.tv_user_new_date.setVisibility(View.VISIBLE);
                            this.activity.view_user_date_old.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            else {
                // The new-date label and its companion view are hidden only when the second range
                // is incomplete; the non-matching cases above leave them as they were.
                this.activity.tv_user_new_date.setVisibility(View.GONE);
                this.activity.view_user_date_old.setVisibility(View.GONE);
            }
            // Once a relationship is present, getPatientSex is dereferenced without a null check;
            // sex "0" picks one label and any other value picks the other.
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getRelationship())) {
                this.activity.tvUserOrderforwho.setText(makeAppointmentDetailData.getData().getRelationship() + " " + (makeAppointmentDetailData.getData().getPatientSex().equals("0") ? "\u7537" : "\u5973") + " " + makeAppointmentDetailData.getData().getPatientAge() + "\u5c81");
                this.activity.tvUserOrderforwho.setVisibility(View.VISIBLE);
            }
            else {
                this.activity.tvUserOrderforwho.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(makeAppointmentDetailData.getData().getCheckStatus()) && !makeAppointmentDetailData.getData().getCheckStatus().equals("0")) {
                makeAppointmentDetailData.getData().getCheckStatus().equals("1");
            }
            // The options menu is rebuilt last, so menu creation sees the order status and role
            // stored by this reply.
            this.activity.invalidateOptionsMenu();
        }
        else {
            this.activity.showToast(makeAppointmentDetailData.getMessage());
        }
    }
}
