/*
 * Holds hospitals for registration, each with an id, a name and a city code as text.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Hospitals found for registration.
 */
public class HospitalGHSjData extends BaseData {
    /**
     * Null unless set, so check before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * The ids and the city code are text, so compare them with equals.
         */
        private String hospitalId;
        private String name;
        private String cityCode;

        public String getHospitalId() {
            return hospitalId;
        }

        public String getName() {
            return name;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
