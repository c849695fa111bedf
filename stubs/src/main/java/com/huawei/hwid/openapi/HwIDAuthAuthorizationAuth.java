// Stand-in for the Huawei ID sign-in SDK's authorization result (the SDK is not served here).
package com.huawei.hwid.openapi;

/**
 * A granted Huawei ID sign-in.
 */
public class HwIDAuthAuthorizationAuth {

    private final String openId;

    public HwIDAuthAuthorizationAuth(String openId) {
        this.openId = openId;
    }

    public String a() {
        return openId;
    }
}
