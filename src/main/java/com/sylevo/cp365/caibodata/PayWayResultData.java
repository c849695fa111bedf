package com.sylevo.cp365.caibodata;

/**
 * Reply of getPayInfo, read through public fields.
 */
public class PayWayResultData {
    public String paymentId;
    public DataEntity data;

    public static class DataEntity {
        public OrderInfo orderInfo;
    }

    /**
     * payStatus -1 means not paid.
     */
    public static class OrderInfo {
        public int payStatus;
    }
}
