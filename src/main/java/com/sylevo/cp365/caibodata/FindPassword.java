package com.sylevo.cp365.caibodata;

/**
 * Reply of resetPassword(mobile, verifyCode, verifyId, newPwd). Callers read the public fields
 * code and message of BaseData.
 */
public class FindPassword extends BaseData {
}
