/*
 * Returns the session id and the logged-in user; either is null when the reply lacks it.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of thirdLogin.
 */
public class ThirdLoginData extends BaseData {
    private String sessionId;
    private UserInfo user;

    public String getSessionId() {
        return sessionId;
    }

    public UserInfo getUser() {
        return user;
    }
}
