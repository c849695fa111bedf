/*
 * Adds a session id, a token, a user record and a text flag to the code and message.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of login and loginByToken.
 */
public class LoginData extends BaseData {
    private String sessionId;
    private String token;
    /**
     * Null unless the reply carries a user object.
     */
    private UserInfo user;
    private String isNewAnswer;

    public String getSessionId() {
        return sessionId;
    }

    public String getToken() {
        return token;
    }

    public UserInfo getUser() {
        return user;
    }

    public String getIsNewAnswer() {
        return isNewAnswer;
    }
}
