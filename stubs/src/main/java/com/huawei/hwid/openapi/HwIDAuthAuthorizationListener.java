// Stand-in for the Huawei ID sign-in SDK's authorization listener (the SDK is not served here;
// the package is this project's choice, the app names these types without an import of its own).
package com.huawei.hwid.openapi;

/**
 * Outcome of a Huawei ID sign-in (the method names are spelled as the app overrides them).
 */
public interface HwIDAuthAuthorizationListener {

    void onAuthorizationSucesss(HwIDAuthAuthorizationAuth auth, String accessToken);

    void onAuhtorizationFailed(HwIDAuthAuthorizationCancel cancel);
}
