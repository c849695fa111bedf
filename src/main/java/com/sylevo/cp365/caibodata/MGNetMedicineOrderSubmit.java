/*
 * Adds the new order's id, nested in orderInfo, to the code and message.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of submitMedicineOrder.
 */
public class MGNetMedicineOrderSubmit extends BaseData {
    /**
     * The Gson annotation fixes the JSON key, so renaming the field keeps the key. The field stays
     * null if the reply has no orderInfo.
     */
    @SerializedName("orderInfo")
    public OrderInfo orderInfo;

    public static class OrderInfo {
        @SerializedName("orderId")
        public String orderId;
    }
}
