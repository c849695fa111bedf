/*
 * Holds a response with a status code, a message and a list of banner entries, each entry a flat
 * set of string fields with getters and setters. Nothing here validates or converts values:
 * numeric-looking and date-like fields stay text, and any parsing is left to callers. Both
 * toString methods print every field, with absent ones shown as null.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

public class BannarData {

    /**
     * Status fields of the response; both stay null if never set, since no defaults are given.
     */
    private String code;
    private String message;

    /**
     * May be null as well as empty; callers iterating it need to check for both.
     */
    private List<BannarContent> data;

    public void setCode(String code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<BannarContent> data) {
        this.data = data;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<BannarContent> getData() {
        return data;
    }

    @Override
    public String toString() {
        // Concatenation turns a null field into the text null and calls toString on each
        // BannarContent in the list.
        return "BannarData{" +
                "code='" + code + '\'' +
                ", message='" + message + '\'' +
                ", data=" + data +
                '}';
    }

    /**
     * Static nested class, so it can be created without a BannarData instance. Field names are
     * upper case and carry no annotations, so a name-based mapper must find keys spelled exactly
     * this way; renaming a field changes the key it maps to.
     */
    public static class BannarContent {
        private String JUMP_TYPE;
        private String ROTATION;
        private String ACTIVITY_TITLE;
        private String ANDROID_URL;
        private String IOS_URL;
        private String H5_URL;
        /**
         * Kept as a string like every field here; any numeric comparison, say on WEIGHT or
         * DISTANCE, needs parsing first, because a plain string compare puts 10 before 9.
         */
        private String WEIGHT;
        private String PIC_URL;
        private String USER_ID;
        /**
         * Begin and end dates are plain strings with no parsing or format check in this class.
         */
        private String BEGIN_DATE_STR;
        private String END_DATE_STR;
        private String ROLECODE;
        private String DISTANCE;
        private String SERVICE_CODE;
        private String ROLENAME;

        /**
         * Getters return the stored references directly and may return null.
         */
        public String getJUMP_TYPE() {
            return JUMP_TYPE;
        }

        public String getROTATION() {
            return ROTATION;
        }

        public String getACTIVITY_TITLE() {
            return ACTIVITY_TITLE;
        }

        public String getANDROID_URL() {
            return ANDROID_URL;
        }

        public String getIOS_URL() {
            return IOS_URL;
        }

        public String getH5_URL() {
            return H5_URL;
        }

        public String getWEIGHT() {
            return WEIGHT;
        }

        public String getPIC_URL() {
            return PIC_URL;
        }

        public String getUSER_ID() {
            return USER_ID;
        }

        public String getBEGIN_DATE_STR() {
            return BEGIN_DATE_STR;
        }

        public String getEND_DATE_STR() {
            return END_DATE_STR;
        }

        public String getROLECODE() {
            return ROLECODE;
        }

        public String getDISTANCE() {
            return DISTANCE;
        }

        public String getSERVICE_CODE() {
            return SERVICE_CODE;
        }

        public String getROLENAME() {
            return ROLENAME;
        }

        /**
         * Setters assign without checks, so null and empty strings are accepted as they come.
         */
        public void setJUMP_TYPE(String JUMP_TYPE) {
            this.JUMP_TYPE = JUMP_TYPE;
        }

        public void setROTATION(String ROTATION) {
            this.ROTATION = ROTATION;
        }

        public void setACTIVITY_TITLE(String ACTIVITY_TITLE) {
            this.ACTIVITY_TITLE = ACTIVITY_TITLE;
        }

        public void setANDROID_URL(String ANDROID_URL) {
            this.ANDROID_URL = ANDROID_URL;
        }

        public void setIOS_URL(String IOS_URL) {
            this.IOS_URL = IOS_URL;
        }

        public void setH5_URL(String H5_URL) {
            this.H5_URL = H5_URL;
        }

        public void setWEIGHT(String WEIGHT) {
            this.WEIGHT = WEIGHT;
        }

        public void setPIC_URL(String PIC_URL) {
            this.PIC_URL = PIC_URL;
        }

        public void setUSER_ID(String USER_ID) {
            this.USER_ID = USER_ID;
        }

        public void setBEGIN_DATE_STR(String BEGIN_DATE_STR) {
            this.BEGIN_DATE_STR = BEGIN_DATE_STR;
        }

        public void setEND_DATE_STR(String END_DATE_STR) {
            this.END_DATE_STR = END_DATE_STR;
        }

        public void setROLECODE(String ROLECODE) {
            this.ROLECODE = ROLECODE;
        }

        public void setDISTANCE(String DISTANCE) {
            this.DISTANCE = DISTANCE;
        }

        public void setSERVICE_CODE(String SERVICE_CODE) {
            this.SERVICE_CODE = SERVICE_CODE;
        }

        public void setROLENAME(String ROLENAME) {
            this.ROLENAME = ROLENAME;
        }

        @Override
        public String toString() {
            // Lists all fifteen fields in declaration order, for logging a single banner entry.
            return "BannarContent{" +
                    "JUMP_TYPE='" + JUMP_TYPE + '\'' +
                    ", ROTATION='" + ROTATION + '\'' +
                    ", ACTIVITY_TITLE='" + ACTIVITY_TITLE + '\'' +
                    ", ANDROID_URL='" + ANDROID_URL + '\'' +
                    ", IOS_URL='" + IOS_URL + '\'' +
                    ", H5_URL='" + H5_URL + '\'' +
                    ", WEIGHT='" + WEIGHT + '\'' +
                    ", PIC_URL='" + PIC_URL + '\'' +
                    ", USER_ID='" + USER_ID + '\'' +
                    ", BEGIN_DATE_STR='" + BEGIN_DATE_STR + '\'' +
                    ", END_DATE_STR='" + END_DATE_STR + '\'' +
                    ", ROLECODE='" + ROLECODE + '\'' +
                    ", DISTANCE='" + DISTANCE + '\'' +
                    ", SERVICE_CODE='" + SERVICE_CODE + '\'' +
                    ", ROLENAME='" + ROLENAME + '\'' +
                    '}';
        }
    }
}
