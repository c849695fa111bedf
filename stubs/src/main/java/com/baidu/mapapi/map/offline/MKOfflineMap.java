// Stand-in for the Baidu Map SDK's MKOfflineMap (the SDK is not served here).
package com.baidu.mapapi.map.offline;

import java.util.ArrayList;

/**
 * The offline map. No offline city data is installed here, so a city search finds nothing and
 * answers null, as the SDK does for an unknown city.
 */
public class MKOfflineMap {

    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        return true;
    }

    public ArrayList<MKOLSearchRecord> searchCity(String cityName) {
        return null;
    }
}
