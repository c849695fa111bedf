// Stand-in for the Baidu Map SDK's MKOLSearchRecord (the SDK is not served here).
package com.baidu.mapapi.map.offline;

/**
 * One city found in the offline map.
 */
public class MKOLSearchRecord {

    public int cityID;
}
