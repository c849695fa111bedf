package com.sylevo.cp365.caibodata;

/**
 * Login reply of the QQ SDK; only the open id is read.
 */
public class QQUserInfo {
    private String openid;

    public String getOpenid() {
        return openid;
    }
}
