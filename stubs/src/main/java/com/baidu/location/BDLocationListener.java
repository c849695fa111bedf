// Stand-in for the Baidu Location SDK's BDLocationListener (the SDK is not served here).
package com.baidu.location;

/**
 * Receives the positions a {@link LocationClient} reports.
 */
public interface BDLocationListener {

    void onReceiveLocation(BDLocation location);
}
