// Stand-in for the Baidu Map SDK's MKOfflineMapListener (the SDK is not served here).
package com.baidu.mapapi.map.offline;

/**
 * Listener type of {@link MKOfflineMap#init}. No offline map data exists here, so nothing is ever
 * reported to it.
 */
public interface MKOfflineMapListener {
}
