package com.sylevo.cp365.ui.fragment;

import android.view.View;

/**
 * Cart icon click of one medicine row. The listener is passed in, since a top-level class cannot
 * reach the adapter that owns the holder; it may be null.
 */
class MedicineRecyclerViewAdapter$ViewHolder$1 implements View.OnClickListener {

    final MedicineRecyclerViewAdapter.ViewHolder holder;
    final OnClickMedicineItemListener listener;

    MedicineRecyclerViewAdapter$ViewHolder$1(MedicineRecyclerViewAdapter.ViewHolder holder, OnClickMedicineItemListener listener) {
        this.holder = holder;
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // Adds the item bound to the holder at the time of the click.
        if (listener != null) {
            listener.addMedicineToCart(holder.data);
        }
    }
}
