/*
 * Shopping cart contents: medicineList holds the cart items, and totalprice maps to totalPrice,
 * kept as a string.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MGNetShoppingCartMedicineList extends BaseData {
    @SerializedName("medicineList")
    public ArrayList<MedicineItem> medicineList;

    @SerializedName("totalprice")
    public String totalPrice;

    public static class MedicineItem {
        /**
         * The JSON keys differ from the field names here, as medicine_Id does for id; the
         * SerializedName value, not the field name, must match the response.
         */
        @SerializedName("medicine_Id")
        public String id;

        @SerializedName("medicine_Name")
        public String name;

        @SerializedName("medicine_standard")
        public String standard;

        @SerializedName("medicine_icon")
        public String icon;

        @SerializedName("medicine_price")
        public String price;

        @SerializedName("medicine_num")
        public String num;
    }
}
