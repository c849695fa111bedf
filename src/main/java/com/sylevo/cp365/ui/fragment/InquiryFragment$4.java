/*
 * Handles taps on a service item. It builds an intent for SearchConsultDoctorActivity from the
 * tapped ServiceItem: a role id, the department name, and two comma-separated department id lists
 * split by type.
 */
package com.sylevo.cp365.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.sylevo.cp365.caibodata.OnlineOrderIndexData;
import com.sylevo.cp365.callback.MyClickListener;
import com.sylevo.cp365.ui.activity.SearchConsultDoctorActivity;

class InquiryFragment$4 implements MyClickListener
{

    final InquiryFragment fragment;

    InquiryFragment$4(InquiryFragment inquiryfragment)
    {
        fragment = inquiryfragment;
    }

    @Override
    public final void onItemClick2(View view, int i)
    {
        // The tap position indexes straight into serviceItems, the same list the adapter shows.
        OnlineOrderIndexData.ServiceItem serviceitem = (OnlineOrderIndexData.ServiceItem)fragment.serviceItems.get(i);
        String roleId = "";
        // The role id comes from the first DoctorInfo in the departments list. A null or empty
        // list falls back to "001".
        if(serviceitem.getDepartmentsList() != null && serviceitem.getDepartmentsList().size() > 0)
        {
            roleId = ((OnlineOrderIndexData.DoctorInfo)serviceitem.getDepartmentsList().get(0)).getRoleId();
        } else
        {
            roleId = "001";
        }
        String departName = serviceitem.getDepartName();
        Intent intent = new Intent(fragment.getActivity(), SearchConsultDoctorActivity.class);
        // The professionId, serviceCode and serviceACode extras are always sent as empty strings.
        intent.putExtra("searchmatch_type", "0");
        intent.putExtra("KEY_FROMWHERE", 2);
        intent.putExtra("roleId", roleId);
        intent.putExtra("professionId", "");
        intent.putExtra("serviceCode", "");
        intent.putExtra("serviceACode", "");
        intent.putExtra("department", departName);
        // departIds and types are parallel comma-separated lists. For example, ids "10,11,12" with
        // types "1,2,1" give department1 "10,12" and department2 "11".
        String departIds[] = serviceitem.getDepartIds().split(",");
        String types[] = serviceitem.getTypes().split(",");
        String department1 = "";
        String department2 = "";
        // collect the department ids of type "1" and of type "2" into comma separated lists
        if(departIds.length == types.length)
        {
            // Entries whose type is neither "1" nor "2" are skipped. When the two lists differ in
            // length, both department strings stay empty.
            for(int j = 0; j < types.length; j++)
            {
                if(types[j].equals("1"))
                {
                    // The first id is stored as is, and later ones get a leading comma, so the
                    // result has no leading or trailing separator.
                    if(department1.length() == 0)
                    {
                        department1 = departIds[j];
                    } else
                    {
                        department1 = (new StringBuilder(String.valueOf(department1))).append(",").append(departIds[j]).toString();
                    }
                }
                if(types[j].equals("2"))
                {
                    if(department2.length() == 0)
                    {
                        department2 = departIds[j];
                    } else
                    {
                        department2 = (new StringBuilder(String.valueOf(department2))).append(",").append(departIds[j]).toString();
                    }
                }
            }

        }
        intent.putExtra("department1", department1);
        intent.putExtra("department2", department2);
        intent.putExtra("matchtitle", serviceitem.getDepartName());
        fragment.startActivity(intent);
    }
}
