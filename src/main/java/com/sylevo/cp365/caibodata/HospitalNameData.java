/*
 * Holds hospital names only, one text value per entry.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Hospitals found by name (searchHospitalName).
 */
public class HospitalNameData extends BaseData {
    /**
     * Null unless the reply carries a list.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String name;

        public String getName() {
            return name;
        }
    }
}
