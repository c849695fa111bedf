package com.sylevo.cp365.caibodata;

/**
 * Raw reply of getRongToken as parsed by BoundPhoneActivity.
 */
public class RongTokenData {
    private String token;

    public String getToken() {
        return token;
    }
}
