/*
 * Medicine search result whose JSON data array fills medicineItems. Unlike the disease-query
 * model, MedicineItem here is a non-static inner class, so creating one by hand needs an enclosing
 * instance.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MGNetMedicineSearchResult extends BaseData {
    @SerializedName("data")
    public ArrayList<MedicineItem> medicineItems;

    public class MedicineItem {
        @SerializedName("medicineId")
        public String medicineId;

        @SerializedName("medicineName")
        public String medicineName;

        @SerializedName("price")
        public String price;

        @SerializedName("medicineStandard")
        public String medicineStandard;

        @SerializedName("icon")
        public String icon;

        @SerializedName("functionDic")
        public String functionDic;
    }
}
