/*
 * Scroll listener that triggers paging. It asks for the next page when the list scrolls down to
 * within two items of its end and no load is running.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

class MGMedicineListFragment$4 extends RecyclerView.OnScrollListener {

    final MGMedicineListFragment fragment;

    @Override
    public void onScrolled(RecyclerView recyclerview, int i, int j)
    {
        super.onScrolled(recyclerview, i, j);
        // The cast works for both layouts the fragment uses, because GridLayoutManager extends
        // LinearLayoutManager.
        int k = ((LinearLayoutManager)fragment.medicineListView.getLayoutManager()).findLastVisibleItemPosition();
        // load the next page when scrolling down near the end of the list
        if(k >= -2 + fragment.medicineListView.getLayoutManager().getItemCount() && j > 0 && !fragment.loading)
        {
            // The flag is set before the request, so later scroll events during the load do not
            // start duplicate requests. The shared callback clears it.
            fragment.loading = true;
            fragment.medicineData.loadNextPage(fragment, fragment.dataCallback);
        }
    }

    MGMedicineListFragment$4(MGMedicineListFragment mgmedicinelistfragment)
    {
        super();
        fragment = mgmedicinelistfragment;
    }
}
