/*
 * Pull-to-refresh handler that reloads the medicine data through the fragment's shared callback.
 */
package com.sylevo.cp365.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

class MGMedicineListFragment$3
    implements SwipeRefreshLayout.OnRefreshListener {
    final MGMedicineListFragment fragment;

    MGMedicineListFragment$3(MGMedicineListFragment mgmedicinelistfragment) {
        fragment = mgmedicinelistfragment;
    }

    @Override
    public void onRefresh() {
        // dataCallback is set in onCreateView before this listener is registered, so it is not
        // null here.
        fragment.medicineData.refresh(fragment, fragment.dataCallback);
    }
}
