/*
 * Nests summary counts and a list of single evaluations inside one data object. The public field
 * evaluations and getEs() hand out the same list reference, so a change made through one shows
 * through the other.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Evaluations of a doctor (getEvaluations). Callers use both the public fields (code, data,
 * data.evaluations) and the getters.
 */
public class EvaluationsData extends BaseData {
    /**
     * Public and mutable; null unless set.
     */
    public DataEntity data;

    public DataEntity getData() {
        return data;
    }

    /**
     * getEs() is the getter name callers use for the list in evaluations.
     */
    public static class DataEntity {
        public List<EvaluationsEntity> evaluations;
        /**
         * The four counts are ints, so a missing value reads 0. A share such as good divided by
         * all needs a check first: 3 good over 0 in all throws ArithmeticException in int
         * division.
         */
        private int allEvaluations;
        private int goodEvaluations;
        private int normEvaluations;
        private int badEvaluations;

        public List<EvaluationsEntity> getEs() {
            return evaluations;
        }

        public int getAllEvaluations() {
            return allEvaluations;
        }

        public int getGoodEvaluations() {
            return goodEvaluations;
        }

        public int getNormEvaluations() {
            return normEvaluations;
        }

        public int getBadEvaluations() {
            return badEvaluations;
        }

        public static class EvaluationsEntity {
            /**
             * The upper-case field names stand as written, and each getter repeats the same
             * upper-case form after get.
             */
            private String USER_MOBILE;
            private String CREATE_TIME_STR;
            private String EVALUATION_CONTENT;
            private String DISEASE_DESC;
            private String GENDER;
            private String PATIENT_AGE;
            private String PUBLIC_EVALUATION;
            /**
             * MAX_PAY and STAR_COUNT are ints and read 0 when not set, while the other seven
             * values are text.
             */
            private int MAX_PAY;
            private int STAR_COUNT;

            public String getUSER_MOBILE() {
                return USER_MOBILE;
            }

            public String getCREATE_TIME_STR() {
                return CREATE_TIME_STR;
            }

            public String getEVALUATION_CONTENT() {
                return EVALUATION_CONTENT;
            }

            public String getDISEASE_DESC() {
                return DISEASE_DESC;
            }

            public String getGENDER() {
                return GENDER;
            }

            public String getPATIENT_AGE() {
                return PATIENT_AGE;
            }

            public String getPUBLIC_EVALUATION() {
                return PUBLIC_EVALUATION;
            }

            public int getMAX_PAY() {
                return MAX_PAY;
            }

            public int getSTAR_COUNT() {
                return STAR_COUNT;
            }
        }
    }
}
