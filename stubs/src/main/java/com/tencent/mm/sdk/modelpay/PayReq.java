// Stand-in for the WeChat SDK's PayReq (the old com.tencent.mm.sdk SDK is not served here).
package com.tencent.mm.sdk.modelpay;

import com.tencent.mm.sdk.modelbase.BaseReq;

/**
 * A WeChat Pay request, filled from the server's prepay order.
 */
public class PayReq extends BaseReq {

    public String appId;
    public String partnerId;
    public String prepayId;
    public String nonceStr;
    public String timeStamp;
    public String packageValue;
    public String sign;
}
