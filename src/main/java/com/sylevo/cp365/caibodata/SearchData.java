/*
 * Holds one page of search results: a list of doctor rows plus a separate size value. Each row
 * mixes numeric and text fields exactly as the reply gives them.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Doctors found by searchDoctors.
 */
public class SearchData extends BaseData {
    private List<RetListEntity> retList;
    /**
     * size is stored as sent and never derived from retList, so nothing here makes it equal to
     * retList.size().
     */
    private int size;

    public List<RetListEntity> getRetList() {
        return retList;
    }

    public int getSize() {
        return size;
    }

    /**
     * sex 1 is female. distance is in metres.
     */
    public static class RetListEntity {
        private String userId;
        private String roleId;
        private String nurserName;
        private String professionName;
        /**
         * sex and distance are ints that default to 0 when unset, while age, answerSize and
         * subscribeSize stay text.
         */
        private int sex;
        private String age;
        private String hospital;
        private String department;
        /**
         * nativeplace and hospital are spelt differently from Nurse's nativePlace and
         * hospitalName, so the two classes cannot be filled from each other's keys.
         */
        private String nativeplace;
        private String experience;
        private String skilledSymptom;
        private String answerSize;
        private String subscribeSize;
        /**
         * Nothing here converts units; a caller that wants kilometres divides by 1000 itself, e.g.
         * 1500 becomes 1.5.
         */
        private int distance;
        private String userhead_img;

        public String getUserId() {
            return userId;
        }

        public String getRoleId() {
            return roleId;
        }

        public String getNurserName() {
            return nurserName;
        }

        public String getProfessionName() {
            return professionName;
        }

        public int getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getHospital() {
            return hospital;
        }

        public String getDepartment() {
            return department;
        }

        public String getNativeplace() {
            return nativeplace;
        }

        public String getExperience() {
            return experience;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getAnswerSize() {
            return answerSize;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public int getDistance() {
            return distance;
        }

        public String getUserhead_img() {
            return userhead_img;
        }
    }
}
