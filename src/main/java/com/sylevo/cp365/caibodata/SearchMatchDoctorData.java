/*
 * Holds matched doctor rows together with the reply's price and size; the screen marks chosen rows
 * through each row's isCheck flag.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Doctors matched for an appointment (getMatchDoctors, searchOnLineInquiry).
 */
public class SearchMatchDoctorData extends BaseData {
    private List<RetListEntity> retList;
    /**
     * price and size are text here, unlike SearchData where size is an int, so a caller must parse
     * them.
     */
    private String price;
    private String size;

    public List<RetListEntity> getRetList() {
        return retList;
    }

    public String getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    /**
     * isCheck is the selection state of the list screen.
     */
    public static class RetListEntity {
        public boolean isCheck;
        private String userId;
        private String roleId;
        private String nurserName;
        /**
         * distance is text here, not an int as in SearchData's rows.
         */
        private String distance;

        public String getUserId() {
            return userId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getNurserName() {
            return nurserName;
        }

        public String getDistance() {
            return distance;
        }
    }
}
