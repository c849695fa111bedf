/*
 * Fills an OrderDetailActivity from one order-detail response. call stops the refresh indicator
 * first. When the response code is "0000", it copies order values into the activity's public
 * fields and calls updateOrderViews. It then fills the server-user, customer, appointment, time,
 * extras, voice and picture sections, showing or hiding views by roleType and by which values are
 * present. Any other code only shows the response message as a toast, and all state is written
 * onto the activity, to which this callback holds the only reference.
 */
package com.sylevo.cp365.ui.activity;

import android.text.TextUtils;
import android.view.View;

import com.sylevo.cp365.R;
import com.sylevo.cp365.caibodata.MakeAppointmentDetailData;
import com.sylevo.cp365.util.GlideUtil;
import com.sylevo.cp365.util.StringUtil;

import rx.functions.Action1;

/**
 * Implements the raw Action1 type, so call receives a plain Object and casts it. Any other object
 * type passed in throws ClassCastException at that cast.
 */
class OrderDetailDataCallback implements Action1 {
    private final OrderDetailActivity activity;

    OrderDetailDataCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void call(Object o) {
        MakeAppointmentDetailData data = (MakeAppointmentDetailData) o;
        // Stops the refresh indicator before the code check, so it ends on both success and
        // failure responses.
        activity.swiperefreshlayout.setRefreshing(false);
        // Only the code "0000" fills the screen. getCode must be non-null because equals is called
        // on it.
        if (data.getCode().equals("0000")) {
            // These values are copied to the activity before updateOrderViews is called further
            // down, so anything that method reads from these fields reflects this response.
            activity.detailData = data.getData();
            activity.orderStatus = data.getData().getOrderStatus();
            activity.roleType = data.getData().getRoleType();
            activity.appointStatus = data.getData().getOrderType();
            activity.evaluationState = data.getData().getPrizeStatus();
            activity.hotLinePhone = data.getData().getServerUserMobile();
            activity.injectType = data.getData().getService();
            // 确认按钮隐藏
            activity.orderDetailConfirmBtn.setVisibility(View.GONE);
            // 投诉按钮隐藏
            activity.orderDetailComplainBtn.setVisibility(View.GONE);
            activity.paymentId = data.getData().getOnlyPrice();
            // 资金状态：0冻结、1支付、2退款
            activity.payStatus = data.getData().getPayStatus();
            // 医生id
            activity.doctorId = data.getData().getServerUserId();
            // 记录价格
            activity.recordTag = data.getData().getPrice();
            // 从业年限
            activity.experience = data.getData().getExperienced();
            activity.phoneEnabled = data.getData().getCommunicateFlag();
            // payChannel is overwritten only when a sub-service code is present; otherwise it
            // keeps whatever value it already had.
            if (!TextUtils.isEmpty(data.getData().getSubServiceCode())) {
                activity.payChannel = data.getData().getSubServiceCode();
            }
            // 从业年限
            if (StringUtil.isEmpty(activity.experience)) {
                activity.experience = "";
            }

            // 籍贯
            activity.nativePlace = data.getData().getNativePlace();
            // Same normalisation to "" for nativePlace.
            if (StringUtil.isEmpty(activity.nativePlace)) {
                activity.nativePlace = "";
            }
            // serviceTimes is set only for role types "001", "002" and "006"; other roles keep the
            // previous value. roleType must be non-null here and in every later equals call on it.
            if (activity.roleType.equals("001") || activity.roleType.equals("002") || activity.roleType.equals("006")) {
                activity.serviceTimes = data.getData().getTimes();
                // The insurance icon is only ever made visible here, never hidden. It changes only
                // for role "002" with insurance status "1".
                if (activity.roleType.equals("002") && "1".equals(data.getData().getInsuranceStatus())) {
                    activity.iv_order_toubao.setVisibility(View.VISIBLE);
                }
            }

            // 发布时间
            String s = data.getData().getCreateTime().substring(0, 10);
            // Shows the first ten characters of createTime taken just above. A createTime shorter
            // than ten characters would already have thrown in that substring call.
            activity.tvCreateTime.setText("发布时间 " + s);

            // 预约号
            if (activity.orderId.contains(".0")) {
                // Removes every ".0" occurrence from the order id, so "12345.0" shows as "12345";
                // ids without ".0" are shown unchanged.
                activity.tvOrderId.setText("预约号 " + activity.orderId
                        .replace(".0", ""));
            } else {
                activity.tvOrderId.setText("预约号 " + activity.orderId);
            }

            // 刷新操作栏及下面的操作按钮
            activity.updateOrderViews();

            // 服务者信息
            if (data.getData().getServerUserId().length() > 0) {
                // 图像
                if (!TextUtils.isEmpty(data.getData().getServerUserHeadPicUrl())) {
                    // Reached only when getServerUserId is non-empty, and it must be non-null for
                    // length to be called. headUrl and the head image change only for a non-empty
                    // URL; otherwise both keep their earlier state.
                    activity.headUrl = data.getData().getServerUserHeadPicUrl();
                    GlideUtil.loadImage(activity, data.getData().getServerUserHeadPicUrl(),
                            activity.doctorDetailsImgHead, R.drawable.icon_head_default);
                }
                // Role "006" puts name, gender and age on one line and native place plus
                // experience on the second, and hides the introduction and type views. Other roles
                // show name, title, hospital/department and introduction.
                if (activity.roleType.equals("006")) {
                    String gender;
                    // Any sex value other than "0", including an empty one, is shown as 女.
                    // getServerUserSex must be non-null.
                    if (data.getData().getServerUserSex().equals("0")) {
                        gender = "男";
                    } else {
                        gender = "女";
                    }
                    // 名称
                    activity.doctorDetailsTvName.setText(
                            (!TextUtils.isEmpty(data.getData().getServerUserName())
                                    ? data.getData().getServerUserName() : "")
                                    + " " + gender + " " + data.getData().getServerUserAge() + "岁");
                    // The name line reads like "Name 男 30岁"; an empty name still leaves the
                    // leading space.
                    activity.doctorDetailsTvName.setVisibility(View.VISIBLE);
                    // 籍贯、从业年限
                    StringBuilder sBuffer2 = new StringBuilder();
                    if (!TextUtils.isEmpty(data.getData().getNativePlace())) {
                        // Only the part before the first "-" is shown, so "A-B" shows "A". Two
                        // spaces separate it from experience, giving "A  5年经验".
                        if (data.getData().getNativePlace().contains("-")) {
                            sBuffer2.append(data.getData().getNativePlace()
                                    .split("-")[0] + "  ");
                        } else {
                            sBuffer2.append(data.getData().getNativePlace() + "  ");
                        }
                    }
                    if (!TextUtils.isEmpty(data.getData().getExperienced())) {
                        sBuffer2.append(data.getData().getExperienced() + "年经验");
                    }
                    activity.doctorDetailsTvGreed.setText(sBuffer2.toString());
                    activity.doctorDetailsTvGreed.setVisibility(View.VISIBLE);
                    activity.doctorDetailsTvIntroduction.setVisibility(View.GONE);
                    activity.doctorDetailsTvType.setVisibility(View.GONE);
                } else {
                    // 名字
                    activity.doctorDetailsTvName.setText(
                            !TextUtils.isEmpty(data.getData().getServerUserName()) ?
                                    data.getData().getServerUserName() : "");
                    // userName and doctorTitle store the raw values even when empty, unlike the
                    // displayed text. hospitalName and departmentName are assigned only when
                    // non-empty, so they otherwise keep their previous values.
                    activity.userName = data.getData().getServerUserName();
                    // 职称
                    activity.doctorDetailsTvType.setText(
                            !TextUtils.isEmpty(data.getData().getServerUserProfessionName()) ?
                                    data.getData().getServerUserProfessionName() : "");
                    activity.doctorTitle = data.getData().getServerUserProfessionName();
                    // 医院
                    StringBuffer sBuffer = new StringBuffer();
                    if (!TextUtils.isEmpty(data.getData().getServerUserHospital())) {
                        sBuffer.append(data.getData().getServerUserHospital());
                        activity.hospitalName = data.getData().getServerUserHospital();
                    }
                    // 科室
                    if (!TextUtils.isEmpty(data.getData().getServerUserDepartment())) {
                        // The department is joined after a "/", as in "H/D". With no hospital the
                        // text starts with the slash, as in "/D".
                        sBuffer.append("/" + data.getData().getServerUserDepartment());
                        activity.departmentName = data.getData().getServerUserDepartment();
                    }
                    // 医院+科室
                    activity.doctorDetailsTvGreed.setText(sBuffer.toString());
                    // 简介
                    activity.doctorDetailsTvIntroduction.setText(
                            !TextUtils.isEmpty(data.getData().getServerUserIntroduction()) ?
                                    "擅长 " + data.getData().getServerUserIntroduction() : "");
                }
                // 手机号
                activity.doctor_phone.setText("电话 " + StringUtil.maskMiddle(data.getData()
                        .getServerUserMobile(), 2, 4));
                // 距离
                activity.doctorTvDistanceTwo.setVisibility(View.GONE);
                activity.patientId = data.getData().getServerUserId();
            }
            activity.orderDoorFee.setText(
                    !TextUtils.isEmpty(data.getData().getPrice()) ?
                            data.getData().getPrice() : "");
            // 支付状态
            if (!TextUtils.isEmpty(data.getData().getPayStatus())) {
                if (data.getData().getPayStatus().equals("0")) {
                    activity.orderPaymentStatus.setText("资金冻结");
                } else if (data.getData().getPayStatus().equals("1")) {
                    activity.orderPaymentStatus.setVisibility(View.GONE);
                } else if (data.getData().getPayStatus().equals("2")) {
                    activity.orderPaymentStatus.setText("已退款");
                }
                activity.orderPaymentStatus.setVisibility(View.GONE);
            }
            // 头像
            if (!TextUtils.isEmpty(data.getData().getUserHeadPicUrl())) {
                // Passes -1 as the placeholder argument, where the server-user head image above
                // uses icon_head_default.
                GlideUtil.loadImage(activity, data.getData().getUserHeadPicUrl(),
                        activity.ivUserHead, -1);
            }
            // 姓名
            activity.tvUserName.setText(
                    !TextUtils.isEmpty(data.getData().getUserName())
                            ? data.getData().getUserName() : "");

            // 性别、年龄
            StringBuffer sb = new StringBuffer();
            // Only "0" and "1" map to a gender. The age follows after two spaces, e.g. "男  30岁",
            // or just "  30岁" when the sex is neither value.
            if (!TextUtils.isEmpty(data.getData().getUserSex())) {
                if (data.getData().getUserSex().equals("0")) {
                    sb.append("男");
                } else if (data.getData().getUserSex().equals("1")) {
                    sb.append("女");
                }
            }
            if (!TextUtils.isEmpty(data.getData().getUserAge())) {
                sb.append("  " + data.getData().getUserAge() + "岁");
            }
            activity.tvUserSexAge.setText(sb);
            //预约内容：大项+小项+次数
            StringBuffer service = new StringBuffer();
            // 服务名称
            if (!TextUtils.isEmpty(data.getData().getService())) {
                // Service and sub-service are concatenated with no separator between them.
                service.append(data.getData().getService());
            }
            // 服务项目
            if (!TextUtils.isEmpty(data.getData().getSubService())) {
                service.append(data.getData().getSubService());
            }
            // 拼串
            if (activity.roleType.equals("003")) {
                // Role "003" also appends pzGhType after two spaces.
                if (!TextUtils.isEmpty(data.getData().getPzGhType())) {
                    service.append("  " + data.getData().getPzGhType());
                }
            }
            // The content text is set only when times is neither null nor the literal string
            // "null". For example, service "AB" with times "2" gives "AB-2次". Otherwise the view
            // keeps its earlier text but is still made visible below.
            if (data.getData().getTimes() != null &&
                    !data.getData().getTimes().equals("null")) {
                activity.tvMakeAppointmentContent
                        .setText(service + "-" + data.getData().getTimes() + "次");
            }
            activity.tvMakeAppointmentContent.setVisibility(View.VISIBLE);
            activity.tvPatientName.setVisibility(View.GONE);
            // 电话
            if (!TextUtils.isEmpty(data.getData().getMobile())) {
                // Role "006" uses a different phone label. With no mobile number, the view's
                // visibility is left untouched.
                if (activity.roleType.equals("006")) {
                    activity.tvUserPhone.setText("手 机 号 " + data.getData().getMobile());
                } else {
                    activity.tvUserPhone.setText("电话 " + data.getData().getMobile());
                }
                activity.tvUserPhone.setVisibility(View.VISIBLE);
            }
            // 地址
            if (activity.roleType.equals("006")) {
                // For role "006", tvUserAddress shows the price under a care-package label, and
                // the address instead goes to tvUserTime further down.
                if (!TextUtils.isEmpty(data.getData().getPrice())) {
                    activity.tvUserAddress.setText("护理套餐 " + data.getData().getPrice());
                    activity.tvUserAddress.setVisibility(View.VISIBLE);
                }
            } else {
                if (!TextUtils.isEmpty(data.getData().getAddress())) {
                    activity.tvUserAddress.setText("地址 " + data.getData().getAddress());
                    activity.tvUserAddress.setVisibility(View.VISIBLE);
                }
            }
            // 陪诊相关
            if (activity.roleType.equals("003")) {
                // 医院
                if (!TextUtils.isEmpty(data.getData().getPzGhHospital())) {
                    activity.tvPzHospital.setText("医院 " + data.getData().getPzGhHospital());
                    activity.tvPzHospital.setVisibility(View.VISIBLE);
                }
                // 就诊医生
                if (!TextUtils.isEmpty(data.getData().getPzDoctorName())) {
                    activity.tvPzDoctorName.setText("医生 " + data.getData().getPzDoctorName());
                    activity.tvPzDoctorName.setVisibility(View.VISIBLE);
                }
                // 科室
                if (!TextUtils.isEmpty(data.getData().getDepartName())) {
                    activity.tvPzDepartment.setText("科室 " + data.getData().getDepartName());
                    activity.tvPzDepartment.setVisibility(View.VISIBLE);
                }
                if (!TextUtils.isEmpty(data.getData().getPzUserIdcard())) {
                    activity.tvPzIdcard.setText("身份证 " + StringUtil.maskMiddle(data.getData()
                            .getPzUserIdcard(), 3, 3));
                    activity.tvPzIdcard.setVisibility(View.VISIBLE);
                }
            }
            if (activity.roleType.equals("006")) {
                // 开始时间
                if (!TextUtils.isEmpty(data.getData().getServiceTimeStart())) {
                    activity.tvUserDate.setText("开始时间 " + data.getData().getServiceTimeStart());
                    activity.tvUserDate.setVisibility(View.VISIBLE);
                }
                // 服务地点
                if (!TextUtils.isEmpty(data.getData().getAddress())) {
                    activity.tvUserTime.setText("服务地点 " + data.getData().getAddress());
                    activity.tvUserTime.setVisibility(View.VISIBLE);
                }
            } else {
                // 服务时间
                if (!TextUtils.isEmpty(data.getData().getServiceTimeStart()) &&
                        !TextUtils.isEmpty(data.getData().getServiceTimeEnd())) {
                    // Start and end must both be non-empty, or no date or time is written. Each
                    // value is split at a space into date and time, and the time loses its last
                    // three characters, so "08:30:00" shows as "08:30".
                    String mStart = data.getData().getServiceTimeStart();
                    String mEnd = data.getData().getServiceTimeEnd();
                    // Identical start and end values show one date and one time. A value with no
                    // space shows nothing.
                    if (mStart.equals(mEnd)) {
                        if (mStart.contains(" ")) {
                            String[] timeSplitStr = mStart.split(" ");
                            activity.tvUserDate.setText("日期 " + timeSplitStr[0]);
                            activity.tvUserTime.setText("时间 " + timeSplitStr[1]
                                    .substring(0, timeSplitStr[1].length() - 3));
                            activity.tvUserDate.setVisibility(View.VISIBLE);
                            activity.tvUserTime.setVisibility(View.VISIBLE);
                        }
                    } else if (!mStart.equals(mEnd)) {
                        String[] startTime = mStart.split(" ");
                        String[] endTime = mEnd.split(" ");
                        // A same-day range shows the date once and a time range such as
                        // "08:30--10:00". Different days show only a date range "D1--D2". If
                        // either value lacks a space, nothing is shown.
                        if (startTime.length > 1 &&
                                endTime.length > 1 &&
                                startTime[0].equals(endTime[0])) {
                            activity.tvUserDate.setText("日期 " + startTime[0]);
                            activity.tvUserDate.setVisibility(View.VISIBLE);
                            activity.tvUserTime
                                    .setText("时间 " + startTime[1].substring(0, startTime[1].length() - 3)
                                            + "--" + endTime[1].substring(0, endTime[1].length() - 3));
                            activity.tvUserTime.setVisibility(View.VISIBLE);
                        } else if (startTime.length > 1 &&
                                endTime.length > 1 &&
                                !startTime[0].equals(endTime[0])) {
                            activity.tvUserDate.setText("日期 " + startTime[0] + "--" + endTime[0]);
                            activity.tvUserDate.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }
            // 非本人的话，显示
            if (!TextUtils.isEmpty(data.getData().getRelationship())) {
                // A non-empty relationship shows who the order is for, e.g. "relationship 女 30岁".
                // Any patient sex other than "0" counts as 女, and getPatientSex must be non-null.
                // Otherwise the fixed text 为自己预约 is shown, and the view is visible either way.
                String genderStr;
                if (data.getData().getPatientSex().equals("0")) {
                    genderStr = "男";
                } else {
                    genderStr = "女";
                }
                activity.tvUserOrderforwho.setText(data.getData().getRelationship()
                        + " " + genderStr + " " + data.getData().getPatientAge() + "岁");
                activity.tvUserOrderforwho.setVisibility(View.VISIBLE);
            } else {
                activity.tvUserOrderforwho.setText("为自己预约");
                activity.tvUserOrderforwho.setVisibility(View.VISIBLE);
            }
            // serviceCode, isHasTool and isHasMedicina are stored in payExtra, hospitalCode and
            // cardType, and the branch below reads them back from those fields.
            activity.payExtra = data.getData().getServiceCode();
            activity.hospitalCode = data.getData().getIsHasTool();
            activity.cardType = data.getData().getIsHasMedicina();
            // The tool and medicine lines appear only for role "002" with service code "001",
            // "002" or "003". A flag of "1" reads as present; anything else, including empty,
            // reads as absent. Role "002" with any other code leaves their visibility unchanged,
            // and every other role hides both.
            if ("002".equals(activity.roleType)) {
                // 只有以下 3 项服务显示
                if ("001".equals(activity.payExtra) ||
                        "002".equals(activity.payExtra) ||
                        "003".equals(activity.payExtra)) {
                    activity.tv_ishas_tool.setText(
                            (!TextUtils.isEmpty(activity.hospitalCode) && "1".equals(activity.hospitalCode))
                                    ? "有输液工具" : "没有输液工具");
                    activity.tv_ishas_medicine.setText(
                            (!TextUtils.isEmpty(activity.cardType) && "1".equals(activity.cardType))
                                    ? "有必备药品" : "没有必备药品");
                    activity.tv_ishas_tool.setVisibility(View.VISIBLE);
                    activity.tv_ishas_medicine.setVisibility(View.VISIBLE);
                }
            } else {
                activity.tv_ishas_tool.setVisibility(View.GONE);
                activity.tv_ishas_medicine.setVisibility(View.GONE);
            }
            activity.tvUserRemarks.setVisibility(View.GONE);
            // 用户描述
            if (!TextUtils.isEmpty(data.getData().getDesc())) {
                activity.descTv.setVisibility(View.VISIBLE);
                activity.descTv.setText(!TextUtils.isEmpty(data.getData().getDesc()) ?
                        data.getData().getDesc() : "");
            } else {
                activity.descTv.setVisibility(View.GONE);
            }
            // 语音  4段
            StringBuilder vocieBuffer = new StringBuilder();
            // Non-empty voice URLs are joined with commas, so empty slots leave no gap, and split
            // drops the trailing empty part: "a,b," gives [a, b]. With no voice at all, splitting
            // "" yields a one-element array holding an empty string.
            if (!TextUtils.isEmpty(data.getData().getVoice1())) {
                vocieBuffer.append(data.getData().getVoice1() + ",");
            }
            if (!TextUtils.isEmpty(data.getData().getVoice2())) {
                vocieBuffer.append(data.getData().getVoice2() + ",");
            }
            if (!TextUtils.isEmpty(data.getData().getVoice3())) {
                vocieBuffer.append(data.getData().getVoice3() + ",");
            }
            if (!TextUtils.isEmpty(data.getData().getVoice4())) {
                vocieBuffer.append(data.getData().getVoice4());
            }
            String[] urls = vocieBuffer.toString().split(",");
            activity.showVoiceList(urls);
            // 图片
            String img1 = data.getData().getPicture1();
            // All four picture values go to showCheckImages as read, including empty or null ones.
            String img2 = data.getData().getPicture2();
            String img3 = data.getData().getPicture3();
            String img4 = data.getData().getPicture4();
            activity.showCheckImages(img1, img2, img3, img4);
        } else {
            // Any code other than "0000" only shows the server message; the activity's fields and
            // views keep their earlier state.
            activity.showToast(data.getMessage());
        }
    }
}
