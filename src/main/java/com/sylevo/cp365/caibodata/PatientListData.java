/*
 * Holds a user's patient rows; each row keeps id, name, id card number, sex code, age and
 * relationship as the reply gives them, with no parsing or checks.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Patients of a user (getPatientList). Keys are upper case as the server sends them.
 */
public class PatientListData extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * SEX 1 is female.
     */
    public static class DataEntity {
        private String ID;
        private String REAL_NAME;
        private String IDCARD_NO;
        /**
         * SEX is an int while AGE stays text; an unset int is 0, which a screen testing for 1
         * treats as not female.
         */
        private int SEX;
        private String AGE;
        private String RELATIONSHIP;

        public String getID() {
            return ID;
        }

        public String getREAL_NAME() {
            return REAL_NAME;
        }

        public String getIDCARD_NO() {
            return IDCARD_NO;
        }

        public int getSEX() {
            return SEX;
        }

        public String getAGE() {
            return AGE;
        }

        public String getRELATIONSHIP() {
            return RELATIONSHIP;
        }
    }
}
