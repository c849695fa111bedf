package com.sylevo.cp365.ui.fragment;

import com.sylevo.cp365.caibodata.OnlineOrderIndexData;
import com.sylevo.cp365.caibodata.VisitDoorIndexData;
import com.sylevo.cp365.network.AppClient;

import rx.Observable;

/**
 * The index requests of the inquiry and to-door tabs, sent through the app's AppClient. lonLat is
 * longitude and latitude joined with "_".
 */
class HomeRequests {

    static Observable<OnlineOrderIndexData> getOnlineOrderIndex(String lonLat) {
        return AppClient.getInstance().getOnlineOrderIndex(lonLat);
    }

    static Observable<VisitDoorIndexData> getVisitDoorIndex(String lonLat) {
        return AppClient.getInstance().getVisitDoorIndex(lonLat);
    }
}
