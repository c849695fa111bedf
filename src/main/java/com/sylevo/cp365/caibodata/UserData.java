/*
 * Gives a user's profile and money fields as one nested UserEntity reached through getUser().
 * Every value is text, balances included, so a caller parses amounts itself and must handle text
 * that is not a number.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of getUserInfo.
 */
public class UserData extends BaseData {
    /**
     * Stays null until something fills it, so getUser().get… throws when the reply carried no user
     * object.
     */
    private UserEntity user;

    public UserEntity getUser() {
        return user;
    }

    /**
     * ableUseFee is the usable balance as text, e.g. "100.00".
     */
    public static class UserEntity {
        private String userRealName;
        private String userHeadPicUrl;
        private String userIdCardNo;
        private String userStatus;
        /**
         * A second amount next to ableUseFee, also text; nothing in this class relates the two.
         */
        private String userValidFee;
        private String ableUseFee;

        public String getUserRealName() {
            return userRealName;
        }

        public String getUserHeadPicUrl() {
            return userHeadPicUrl;
        }

        public String getUserIdCardNo() {
            return userIdCardNo;
        }

        public String getUserStatus() {
            return userStatus;
        }

        public String getUserValidFee() {
            return userValidFee;
        }

        public String getAbleUseFee() {
            return ableUseFee;
        }
    }
}
