package com.sylevo.cp365.caibodata;

/**
 * Reply whose callers read only the message (resetPassword(userId, oldPwd, newPwd),
 * updateMessageState, and the list replies confirmOrderFinished, cancelOrder and reportShare).
 */
public class BaseBean {
    public String message;
}
