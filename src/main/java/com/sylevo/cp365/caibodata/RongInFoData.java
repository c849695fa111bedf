/*
 * Wraps the reply's token in a nested bean; both getRongInFoBean() and its getToken() may return
 * null.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of getRongInfo.
 */
public class RongInFoData extends BaseData {
    private RongInFoBean rongInFoBean;

    public RongInFoBean getRongInFoBean() {
        return rongInFoBean;
    }

    public static class RongInFoBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
