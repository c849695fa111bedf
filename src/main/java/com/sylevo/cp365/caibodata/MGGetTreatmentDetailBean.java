/*
 * Holds a list of message entries, each with an audit person id, a state text and a state id. It
 * does not extend BaseData, so there is no code to test for success.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Messages of a registration order (getTreatmentDetail).
 */
public class MGGetTreatmentDetailBean {
    /**
     * Null unless set, so check before iterating.
     */
    private List<MessagesListBean> messagesList;

    public List<MessagesListBean> getMessagesList() {
        return messagesList;
    }

    public static class MessagesListBean {
        private String auditPeopleid;
        private String messageState;
        private String messageStateid;

        public String getAuditPeopleid() {
            return auditPeopleid;
        }

        public String getMessageState() {
            return messageState;
        }

        public String getMessageStateid() {
            return messageStateid;
        }
    }
}
