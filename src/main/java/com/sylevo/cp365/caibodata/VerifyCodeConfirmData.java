package com.sylevo.cp365.caibodata;

/**
 * Reply of updateUserInfo. Callers read only the code and the message.
 */
public class VerifyCodeConfirmData extends BaseData {
}
