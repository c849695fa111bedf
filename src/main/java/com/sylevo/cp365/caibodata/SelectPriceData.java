package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Price choices of a service (getServicePriceList); each SelectPriceDetail is a row of the price
 * wheel.
 */
public class SelectPriceData extends BaseData {
    private List<SelectPriceDetail> data;

    public List<SelectPriceDetail> getData() {
        return data;
    }

    public static class SelectPriceDetail {
        private String value;
        private String unit;
        private String times;

        public String getValue() {
            return value;
        }

        public String getUnit() {
            return unit;
        }

        public String getTimes() {
            return times;
        }
    }
}
