/*
 * Wraps the total price, the transport fee and the reduction in one PriceInfo object.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

/**
 * Reply of countMedicineTotalPrice. Prices arrive as text.
 */
public class MGNetMedicineTotalPrice extends BaseData {
    @SerializedName("priceInfo")
    private PriceInfo priceInfo;

    public PriceInfo getPriceInfo() {
        return priceInfo;
    }

    /**
     * The values are text such as "25.00". Parse them before adding, since joining "25.00" and
     * "5.00" as strings gives "25.005.00".
     */
    public static class PriceInfo {
        @SerializedName("totalPrice")
        private String totalPrice;

        @SerializedName("transFee")
        private String transFee;

        @SerializedName("reducePrice")
        private String reducePrice;

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getTransFee() {
            return transFee;
        }

        public String getReducePrice() {
            return reducePrice;
        }
    }
}
