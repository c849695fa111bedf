/*
 * Shared data callback for the first load, pull-to-refresh and page loads. It redraws only on
 * success, and it always clears the loading flag and stops the refresh spinner.
 */
package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.viewModel.EGetdataResult;
import com.sylevo.cp365.viewModel.IGetDataCallback;

class MGMedicineListFragment$2 implements IGetDataCallback {


    final MGMedicineListFragment fragment;

    MGMedicineListFragment$2(MGMedicineListFragment mgmedicinelistfragment) {
        fragment = mgmedicinelistfragment;
    }

    @Override
    public final void onResult(EGetdataResult eresult)
    {
        // On any other result the list is left as it was.
        if(eresult == EGetdataResult.RS_NOERROR)
            fragment.adapter.notifyDataSetChanged();
        // Cleared on failure as well, so the scroll listener can try the next page again.
        fragment.loading = false;
        fragment.refreshLayout.setRefreshing(false);
    }
}
