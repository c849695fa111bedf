package com.sylevo.cp365.caibodata;

import java.util.List;

public class AllCityData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private String cityName;
        private String cityCode;

        public String getCityName() {
            return cityName;
        }

        public String getCityCode() {
            return cityCode;
        }
    }
}
