package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * One page of the user's questions (getMyAskList).
 */
public class MyAskData extends BaseData {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    /**
     * isTitle is set only on the date heading rows the list screens insert themselves. doctorUserId
     * is 0 while no doctor has answered.
     */
    public static class ListEntity {
        public boolean isTitle;
        private String createTime;
        private long doctorUserId;
        private String questionId;
        private String status;

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public long getDoctorUserId() {
            return doctorUserId;
        }

        public String getQuestionId() {
            return questionId;
        }

        public String getStatus() {
            return status;
        }
    }
}
