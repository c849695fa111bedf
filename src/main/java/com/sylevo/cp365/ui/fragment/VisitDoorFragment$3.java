/*
 * Opens SearchMatchDoctorActivity for the service item tapped in VisitDoorFragment's service list,
 * passing its role code, service code, code and name as extras.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.ui.activity.SearchMatchDoctorActivity;

class VisitDoorFragment$3 implements MyClickListener {
    final VisitDoorFragment fragment;

    @Override
    public final void onItemClick2(View view, int position) {
        // position indexes serviceList directly, so it must lie within that list's current size.
        VisitDoorIndexData.ServiceItem serviceItem = (VisitDoorIndexData.ServiceItem) fragment.serviceList.get(position);
        String role = serviceItem.getRole_code();
        String ser = serviceItem.getService_code();
        Intent intent = new Intent(fragment.getActivity(), SearchMatchDoctorActivity.class);
        // The remaining extras are fixed: type "0", source 1, and empty profession, secondary
        // service and department.
        intent.putExtra("searchmatch_type", "0");
        intent.putExtra("KEY_FROMWHERE", 1);
        intent.putExtra("roleId", role);
        intent.putExtra("professionId", "");
        intent.putExtra("serviceCode", ser);
        intent.putExtra("serviceACode", "");
        intent.putExtra("department", "");
        intent.putExtra("sCode", serviceItem.getCode());
        intent.putExtra("matchtitle", serviceItem.getName());
        fragment.startActivity(intent);

    }

    VisitDoorFragment$3(VisitDoorFragment fragment) {
        this.fragment = fragment;
    }
}
