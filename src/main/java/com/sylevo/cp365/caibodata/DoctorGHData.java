/*
 * Holds a list of doctors, each with an id, a name and a title as text. It does not extend
 * BaseData, so it carries no code or message to test.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Doctors of a hospital department (getDoctorList).
 */
public class DoctorGHData {
    /**
     * Null unless set, so check before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String doctorId;
        private String doctor;
        private String title;

        public String getDoctorId() {
            return doctorId;
        }

        public String getDoctor() {
            return doctor;
        }

        public String getTitle() {
            return title;
        }
    }
}
