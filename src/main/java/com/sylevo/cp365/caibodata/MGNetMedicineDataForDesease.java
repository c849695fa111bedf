/*
 * Medicine list for a disease query: the JSON data array fills medicineList, and each entry is a
 * static MedicineItem whose public string fields map by SerializedName to keys of the same name.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MGNetMedicineDataForDesease extends BaseData {
    @SerializedName("data")
    public ArrayList<MedicineItem> medicineList;

    public static class MedicineItem {
        @SerializedName("medicineName")
        public String medicineName;

        @SerializedName("functionDic")
        public String functionDic;

        @SerializedName("icon")
        public String icon;

        @SerializedName("medicineId")
        public String medicineId;

        @SerializedName("price")
        public String price;

        @SerializedName("barCode")
        public String barCode;

        @SerializedName("medicineStandard")
        public String medicineStandard;
    }
}
