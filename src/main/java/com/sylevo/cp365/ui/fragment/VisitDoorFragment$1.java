/*
 * Handles a service-index response for VisitDoorFragment. It closes the loading dialog, then only
 * when the code equals "0000" it caches the response as JSON under "visitdoor". It then rebuilds
 * serviceList with the items whose code is "002", replaces hotList with the response's hot list
 * and refreshes both adapters. Any other code leaves both lists untouched.
 */
package com.sylevo.cp365.ui.fragment;

import com.google.gson.Gson;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.util.ACache;

import java.util.List;

import rx.functions.Action1;

class VisitDoorFragment$1
        implements Action1 {
    final VisitDoorFragment fragment;

    VisitDoorFragment$1(VisitDoorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void call(Object o) {
        Gson gson;
        VisitDoorIndexData visitDoorIndexData;
        VisitDoorIndexData.ServiceItem serviceItem;
        visitDoorIndexData = (VisitDoorIndexData) o;
        fragment.closeDialog();
        if ("0000".equals(visitDoorIndexData.getCode())) {
            gson = new Gson();
            ACache.get(fragment.getActivity()).put("visitdoor", gson.toJson(visitDoorIndexData));
            List<VisitDoorIndexData.ServiceItem> list = visitDoorIndexData.getList();
            // removeAll with the list itself empties it in place, so the adapter keeps the same
            // list object.
            fragment.serviceList.removeAll(fragment.serviceList);
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getCode().equals("002")) {
                    serviceItem = list.get(i);
                    fragment.serviceList.add(serviceItem);
                }
            }
            fragment.serviceAdapter.notifyDataSetChanged();
            fragment.hotList.removeAll(fragment.hotList);
            fragment.hotList.addAll(visitDoorIndexData.getHotList());
            fragment.hotAdapter.notifyDataSetChanged();
        }
    }
}
