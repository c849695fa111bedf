/*
 * Holds one medicine delivery order. Its id, status, date, amount and count come with three
 * contact groups and a list of medicine lines. Every value is text or a list of lines, and no
 * setter exists.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Detail of a medicine delivery order (getMedicalOrderDetail).
 */
public class MedicalData extends BaseData {
    /**
     * Null unless the reply carries a data object, so check getData() first.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String orderId;
        private String orderStatus;
        private String createDate;
        private String amount;
        /**
         * medicalCount appears both here for the whole order and in each MedicalListEntity for one
         * line. The two are separate fields, and neither is computed from the other here.
         */
        private String medicalCount;
        /**
         * The med and user groups each have a name, a mobile, an address and a location string,
         * while the song group has a name and two mobile fields.
         */
        private String medNickName;
        private String medUserMobile;
        private String medAddress;
        /**
         * Latitude and longitude arrive together in one string, and nothing here splits it.
         */
        private String latitudeLongitude;
        private String songUserName;
        private String songUserMobile;
        /**
         * A separate text value from songUserMobile, with its own getter.
         */
        private String songUserMobileOpen;
        private String userName;
        private String userMobile;
        private String userAddress;
        private String userLatitudeLongitude;
        /**
         * Null unless set, so check before iterating the medicine lines.
         */
        private List<MedicalListEntity> medicalList;

        public String getOrderId() {
            return orderId;
        }

        public String getOrderStatus() {
            return orderStatus;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getAmount() {
            return amount;
        }

        public String getMedicalCount() {
            return medicalCount;
        }

        public String getMedNickName() {
            return medNickName;
        }

        public String getMedUserMobile() {
            return medUserMobile;
        }

        public String getMedAddress() {
            return medAddress;
        }

        public String getLatitudeLongitude() {
            return latitudeLongitude;
        }

        public String getSongUserName() {
            return songUserName;
        }

        public String getSongUserMobile() {
            return songUserMobile;
        }

        public String getSongUserMobileOpen() {
            return songUserMobileOpen;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserMobile() {
            return userMobile;
        }

        public String getUserAddress() {
            return userAddress;
        }

        public String getUserLatitudeLongitude() {
            return userLatitudeLongitude;
        }

        public List<MedicalListEntity> getMedicalList() {
            return medicalList;
        }

        public static class MedicalListEntity {
            private String medicalName;
            private String medicalSpec;
            private String medicalPic;
            /**
             * Amount and count are text, so parse them before arithmetic. Double.parseDouble
             * throws NullPointerException if the value was not set.
             */
            private String medicalAmount;
            private String medicalCount;

            public String getMedicalName() {
                return medicalName;
            }

            public String getMedicalSpec() {
                return medicalSpec;
            }

            public String getMedicalPic() {
                return medicalPic;
            }

            public String getMedicalAmount() {
                return medicalAmount;
            }

            public String getMedicalCount() {
                return medicalCount;
            }
        }
    }
}
