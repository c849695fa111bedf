// Stand-in for the WeChat SDK's IWXAPIEventHandler (the old com.tencent.mm.sdk SDK is not served here).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseResp;

/**
 * Gets the answers IWXAPI.handleIntent reads from the intent WeChat opened the app with.
 */
public interface IWXAPIEventHandler {

    void onResp(BaseResp resp);
}
