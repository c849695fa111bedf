/*
 * Models the reply behind the to-door tab as two lists: service entries, each with its own list of
 * doctors, and a separate hot list of doctors. Both lists use the one DoctorInfo type, and every
 * scalar value is kept as text. The getters return the stored lists themselves, so they are null
 * unless filled, and a change made through one is seen by every other holder.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Services and doctors of the to-door tab.
 */
public class VisitDoorIndexData extends BaseData {
    /**
     * Service entries in the order received; each nests its own doctors.
     */
    private List<ServiceItem> list;
    /**
     * Doctors shown apart from any service, in the same DoctorInfo shape as the nested lists.
     */
    private List<DoctorInfo> hotList;

    public List<ServiceItem> getList() {
        return list;
    }

    public List<DoctorInfo> getHotList() {
        return hotList;
    }

    public static class ServiceItem {
        private String code;
        private String name;
        private String role_code;
        private String service_code;
        /**
         * The doctors of this one service; it may be null, as for the other lists.
         */
        private List<DoctorInfo> list;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public String getRole_code() {
            return role_code;
        }

        public String getService_code() {
            return service_code;
        }

        public List<DoctorInfo> getList() {
            return list;
        }
    }

    /**
     * age "-1" means unknown; sex "0" is male.
     */
    public static class DoctorInfo {
        private String userId;
        private String roleId;
        private String nurserName;
        /**
         * Compared as text: "0" is male, and no other value is defined in this class.
         */
        private String sex;
        /**
         * Text, not a number; "-1" must be tested before the value is shown or parsed as an age.
         */
        private String age;
        private String department;
        private String experience;
        private String skilledSymptom;
        private String state;
        /**
         * Kept as sent; this class fixes no unit or format for it.
         */
        private String distance;
        private String subscribeSize;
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

        public String getSex() {
            return sex;
        }

        public String getAge() {
            return age;
        }

        public String getDepartment() {
            return department;
        }

        public String getExperience() {
            return experience;
        }

        public String getSkilledSymptom() {
            return skilledSymptom;
        }

        public String getState() {
            return state;
        }

        public String getDistance() {
            return distance;
        }

        public String getSubscribeSize() {
            return subscribeSize;
        }

        public String getUserhead_img() {
            return userhead_img;
        }
    }
}
