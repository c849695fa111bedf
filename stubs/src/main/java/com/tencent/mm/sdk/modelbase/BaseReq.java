// Stand-in for the WeChat SDK's BaseReq (the old com.tencent.mm.sdk SDK is not served here).
package com.tencent.mm.sdk.modelbase;

/**
 * A request sent to WeChat with IWXAPI.sendReq.
 */
public abstract class BaseReq {

    public String transaction;
}
