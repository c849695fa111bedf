// Stand-in for the Baidu Map SDK's SDKInitializer (the SDK is not served here).
package com.baidu.mapapi;

import android.content.Context;

/**
 * The map SDK needs no start-up here: there is no key check and nothing to load.
 */
public class SDKInitializer {

    public static void initialize(Context context) {
    }
}
