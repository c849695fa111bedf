// Stand-in for the Huawei ID sign-in SDK's refused/cancelled result (the SDK is not served here).
package com.huawei.hwid.openapi;

/**
 * A Huawei ID sign-in that did not go through.
 */
public class HwIDAuthAuthorizationCancel {
}
