/*
 * Success handler for the online-order-index request. A response code of "0000" caches the raw
 * JSON and replaces the fragment's service list. Any other code shows the server message in a
 * toast.
 */
package com.sylevo.cp365.ui.fragment;

import android.widget.Toast;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.OnlineOrderIndexData;
import com.sylevo.cp365.util.ACache;

import java.util.List;

import rx.functions.Action1;

class InquiryFragment$2 implements Action1
{

    final InquiryFragment fragment;

    InquiryFragment$2(InquiryFragment inquiryfragment)
    {
        fragment = inquiryfragment;
    }

    @Override
    public void call(Object obj)
    {
        // The cast assumes the observable emits OnlineOrderIndexData, and it throws if it emits
        // anything else.
        OnlineOrderIndexData onlineorderindexdata = (OnlineOrderIndexData)obj;
        // The dialog is closed before the code check, so it goes away on both outcomes.
        fragment.closeDialog();
        if("0000".equals(onlineorderindexdata.getCode()))
        {
            Gson gson = new Gson();
            // onCreateView reads this "inquiry" entry to fill the list at once the next time the
            // fragment is shown.
            ACache.get(fragment.getActivity()).put("inquiry", gson.toJson(onlineorderindexdata));
            List<OnlineOrderIndexData.ServiceItem> list = onlineorderindexdata.getList();
            // The list is cleared and refilled rather than replaced, so the same serviceItems
            // object given to the adapter stays in use.
            fragment.serviceItems.clear();
            fragment.serviceItems.addAll(list);
            fragment.adapter.notifyDataSetChanged();
        } else
        {
            Toast.makeText(fragment.getActivity(), onlineorderindexdata.getMessage(), Toast.LENGTH_LONG).show();
        }
    }
}
