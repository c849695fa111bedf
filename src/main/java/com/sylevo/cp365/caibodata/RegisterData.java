package com.sylevo.cp365.caibodata;

/**
 * Reply of boundPhone and register.
 */
public class RegisterData extends BaseData {
    private UserInfo user;

    public UserInfo getUser() {
        return user;
    }
}
