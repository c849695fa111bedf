package com.sylevo.cp365.caibodata;

/**
 * Detail of a registration order (getRegistrationOrderDetail), read through public fields. The
 * amounts are numbers; the flags couponEnabled, isFolloup and isChangeDate are 1 when set; time is
 * the elapsed time of the order and 0 when there is none.
 */
public class RegistrationOrderDetailBean {
    public String orderStatus;
    public String roleType;
    public String serviceCode;
    public String consultType;
    public String createTime;
    public String rankName;
    public String levelName;
    public String patientUserId;
    public String userName;
    public String headUrl;
    public String doctorName;
    public String doctorTitle;
    public String hospitalName;
    public String departmentName;
    public String serverUserIntroduction;
    public String hotlinePhone;
    public double amount;
    public double payAmount;
    public double injectionAmount;
    public String injectionText;
    public double totalOrderAmount;
    public String displayAmount;
    public int couponEnabled;
    public int isFolloup;
    public int isChangeDate;
    public long time;
    public String offerDoctorCount;
    public String offerPrice;
    public String extraNote;
    public String pendingNote;
    public String maskingNmu;
    public String shareTip;
    public PaymentParameter paymentParameter;

    /**
     * remonads holds "voucherId;voucherMoney;voucherCode;defaultCoupon;couponState".
     */
    public static class PaymentParameter {
        public String remonads;
    }
}
