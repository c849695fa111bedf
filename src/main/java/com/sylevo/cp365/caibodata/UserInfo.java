/*
 * Read-only holder of the user object shared by the login and register replies. It has eleven text
 * fields, each with one getter and no setter, so nothing in this class ever changes a value after
 * it is filled.
 */
package com.sylevo.cp365.caibodata;

/**
 * The user in the login and register replies. userType "2" is a patient. userAge may be empty.
 */
public class UserInfo {
    private String userId;
    private String userName;
    private String userMobile;
    private String userRealName;
    /**
     * Kept as a String code, not a number, so the patient test is a text comparison with "2".
     */
    private String userType;
    private String userAccountStatus;
    private String userHeadPicUrl;
    private String userSex;
    private String userIdCardNo;
    private String userStatus;
    /**
     * Text even when numeric; an empty value must be checked before Integer.parseInt, which throws
     * on "".
     */
    private String userAge;

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserMobile() {
        return userMobile;
    }

    public String getUserRealName() {
        return userRealName;
    }

    public String getUserType() {
        return userType;
    }

    public String getUserAccountStatus() {
        return userAccountStatus;
    }

    public String getUserHeadPicUrl() {
        return userHeadPicUrl;
    }

    public String getUserSex() {
        return userSex;
    }

    public String getUserIdCardNo() {
        return userIdCardNo;
    }

    public String getUserStatus() {
        return userStatus;
    }

    public String getUserAge() {
        return userAge;
    }
}
