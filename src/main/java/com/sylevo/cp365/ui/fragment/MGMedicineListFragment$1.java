package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * Stops the icon load of a recycled row, so a slow image does not land on the row's next item.
 */
class MGMedicineListFragment$1 implements RecyclerView.RecyclerListener {

    final MGMedicineListFragment fragment;

    MGMedicineListFragment$1(MGMedicineListFragment mgmedicinelistfragment) {
        fragment = mgmedicinelistfragment;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        ImageLoader.getInstance().cancelDisplayTask(((MedicineRecyclerViewAdapter.ViewHolder) holder).iconImage);
    }
}
