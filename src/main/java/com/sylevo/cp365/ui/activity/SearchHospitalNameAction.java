/*
 * Handles a hospital-name search reply for SearchHospitalActivity. It closes the loading dialog,
 * and on code "0000" replaces the activity's hospital list when the reply is non-empty and then
 * refreshes the adapter. Any other code shows the server's message.
 */
package com.sylevo.cp365.ui.activity;

import com.sylevo.cp365.caibodata.HospitalNameData;

import rx.functions.Action1;

class SearchHospitalNameAction implements Action1 {
    final SearchHospitalActivity activity;

    SearchHospitalNameAction(SearchHospitalActivity searchHospitalActivity) {
        this.activity = searchHospitalActivity;
    }

    @Override
    public void call(Object obj) {
        HospitalNameData hospitalNameData = (HospitalNameData)obj;
        this.activity.closeDialog();
        if ("0000".equals(hospitalNameData.getCode())) {
            // An empty result keeps the previous rows on screen.
            if (hospitalNameData.getData().size() > 0) {
                activity.hospitals.clear();
                activity.hospitals.addAll(hospitalNameData.getData());
            }
            activity.adapter.notifyDataSetChanged();
            return;
        }
        activity.showToast(hospitalNameData.getMessage());
    }
}
