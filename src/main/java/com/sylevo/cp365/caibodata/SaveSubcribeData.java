/*
 * Carries back the id of the order the server created; getData() is null when the reply has no
 * data object.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of saveSubscribe and saveSubscribeOrder.
 */
public class SaveSubcribeData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String orderId;

        public String getOrderId() {
            return orderId;
        }
    }
}
