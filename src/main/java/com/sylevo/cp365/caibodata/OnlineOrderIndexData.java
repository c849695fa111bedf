/*
 * Holds the inquiry tab's department groups. Each group has a display name, paired id and type
 * lists, and its own list of entries that expose only a role id.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Departments of the inquiry tab (HomeRequests.getOnlineOrderIndex).
 */
public class OnlineOrderIndexData extends BaseData {
    private List<ServiceItem> list;

    public List<ServiceItem> getList() {
        return list;
    }

    /**
     * departIds and types are parallel comma separated lists, e.g. "11,12" and "1,2".
     */
    public static class ServiceItem {
        private String departName;
        private String departIds;
        private String types;
        private List<DoctorInfo> departmentsList;

        public String getDepartName() {
            return departName;
        }

        /**
         * The class neither splits these strings nor checks that both have the same number of
         * entries, so a caller pairing them by index must handle a mismatch itself.
         */
        public String getDepartIds() {
            return departIds;
        }

        public String getTypes() {
            return types;
        }

        public List<DoctorInfo> getDepartmentsList() {
            return departmentsList;
        }
    }

    public static class DoctorInfo {
        private String roleId;

        public String getRoleId() {
            return roleId;
        }
    }
}
