package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * One page of the user's appointments (getAskList).
 */
public class AskListData {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * isTitle is set only on the date heading rows the list screen inserts itself.
     */
    public static class ListEntity {
        public boolean isTitle;
        private String operateDate;
        private String orderId;
        private String roleType;
        private String status;
        private String payStatus;
        private String fuwu;
        private String amount;
        private String times;
        private String serviceTime;
        private String serviceTimeStart;
        private String serviceTimeEnd;
        private String doctorName;
        private String title;
        private String hospitalName;
        private String departmentName1;
        private String nativePlace;
        private String insurancestatus;

        public String getOperateDate() {
            return operateDate;
        }

        public void setOperateDate(String operateDate) {
            this.operateDate = operateDate;
        }

        public String getOrderId() {
            return orderId;
        }

        public String getRoleType() {
            return roleType;
        }

        public String getStatus() {
            return status;
        }

        public String getPayStatus() {
            return payStatus;
        }

        public String getFuwu() {
            return fuwu;
        }

        public String getAmount() {
            return amount;
        }

        public String getTimes() {
            return times;
        }

        public String getServiceTime() {
            return serviceTime;
        }

        public String getServiceTimeStart() {
            return serviceTimeStart;
        }

        public String getServiceTimeEnd() {
            return serviceTimeEnd;
        }

        public String getDoctorName() {
            return doctorName;
        }

        public String getTitle() {
            return title;
        }

        public String getHospitalName() {
            return hospitalName;
        }

        public String getDepartmentName1() {
            return departmentName1;
        }

        public String getNativePlace() {
            return nativePlace;
        }

        public String getInsurancestatus() {
            return insurancestatus;
        }
    }
}
