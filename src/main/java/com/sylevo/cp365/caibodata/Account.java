/*
 * Plain account record with public string fields; getUserIdWithEmptyForNull turns a null userId
 * into an empty string, so callers can use the result without a null check.
 */
package com.sylevo.cp365.caibodata;

public class Account {
    public String userId;
    public String nickName;
    public String trueName;
    public String userHeadPicUrl;
    public String userName;
    public String userStatus;
    public String userMobile;
    public String userIdCardNo;
    public String userAccountStatus;
    public String userType;
    public String userSex;

    /**
     * 安全返回userid, 在userId为空时返回空字符串, 以免引发空指针异常.
     */
    public String getUserIdWithEmptyForNull() {
        if (userId == null) {
            return "";
        }
        return userId;
    }
}
