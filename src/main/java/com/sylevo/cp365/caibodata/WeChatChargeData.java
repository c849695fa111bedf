/*
 * Holds the six fields a WeChat payment request needs, all as text and all read-only, filled from
 * the JSON found in a ChargeData reply.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

/**
 * WeChat pay parameters, parsed from ChargeData.getData(). packageX holds the key "package".
 */
public class WeChatChargeData {
    private String partnerid;
    private String prepayid;
    private String noncestr;
    private String timestamp;
    /**
     * package is a Java keyword, so the field takes another name and this annotation maps Gson's
     * "package" key onto it.
     */
    @SerializedName("package")
    private String packageX;

    private String sign;

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getPackageX() {
        return packageX;
    }

    public String getSign() {
        return sign;
    }
}
