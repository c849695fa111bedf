package com.sylevo.cp365.caibodata;

/**
 * Reply of getOrderSignInfo.
 */
public class SignResultData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * policy is true when the order is insured.
     */
    public static class DataEntity {
        private boolean policy;

        public boolean isPolicy() {
            return policy;
        }
    }
}
