/*
 * Holds the home page service list together with a voucher text and an optional activity. Both
 * list getters return the one stored list, so a change made through either is seen by both.
 * PageItem is the only Serializable type here.
 */
package com.sylevo.cp365.caibodata;

import java.io.Serializable;
import java.util.List;

/**
 * Service list of the home page (getHomePageList, fetchServiceList). Callers read the list as
 * getData() and as getItems(); both return data.
 */
public class HomePageListData extends BaseData {
    private List<PageItem> data;
    private String voucher_item;
    /**
     * Null unless the reply carries an activity object, so check before reading its id, name or
     * price.
     */
    private ActivityEntity activity;

    public List<PageItem> getData() {
        return data;
    }

    public List<PageItem> getItems() {
        return data;
    }

    public String getVoucher_item() {
        return voucher_item;
    }

    public ActivityEntity getActivity() {
        return activity;
    }

    public static class ActivityEntity {
        private String activityId;
        private String activityName;
        /**
         * The activity price is text, not a number.
         */
        private String activityPrice;

        public String getActivityId() {
            return activityId;
        }

        public String getActivityName() {
            return activityName;
        }

        public String getActivityPrice() {
            return activityPrice;
        }
    }

    /**
     * Passed to the service screens as the Serializable extra "item".
     */
    public static class PageItem implements Serializable {
        /**
         * PageItem does not extend BaseData, so this code belongs to the service item and is
         * unrelated to the reply code. Every field is a String, so Java serialization of an item
         * succeeds. A field of a non-Serializable type would make writing it throw
         * NotSerializableException. The class declares no serialVersionUID, so the default one
         * changes whenever the fields change.
         */
        private String code;
        private String name;
        private String descrip;
        private String pic;
        private String open_city;
        private String role_code;
        private String role_name;
        private String service_code;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getDescrip() {
            return descrip;
        }

        public String getPic() {
            return pic;
        }

        public String getOpen_city() {
            return open_city;
        }

        public String getRole_code() {
            return role_code;
        }

        public String getRole_name() {
            return role_name;
        }

        public String getService_code() {
            return service_code;
        }
    }
}
