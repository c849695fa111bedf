/*
 * Gives the verify token at the top level, and the session id, verify code and send code in a
 * nested Data object; any of them may be null.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of sendAuthCode (also read as sendVerifyCode's reply).
 */
public class SendVerificationCodeData extends BaseData {
    private String verifyToken;
    private Data data;

    public String getVerifyToken() {
        return verifyToken;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        public String sessionid;
        public String verifycode;
        public String sendcode;
    }
}
