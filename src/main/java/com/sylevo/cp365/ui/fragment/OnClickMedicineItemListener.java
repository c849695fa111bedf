package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.viewModel.MGMedicineDataForDesease;

/**
 * Told when the cart icon of a medicine row is tapped. The host activity of MGMedicineListFragment
 * implements it.
 */
public interface OnClickMedicineItemListener {
    void addMedicineToCart(MGMedicineDataForDesease.MGMedicineData data);
}
