package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

/**
 * Number of medicines in the cart. The count arrives as text.
 */
public class MGNetMedicineCountInCart extends BaseData {
    @SerializedName("medicineCount")
    public String medicineCount;
}
