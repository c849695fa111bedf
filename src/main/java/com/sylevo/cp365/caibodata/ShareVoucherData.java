package com.sylevo.cp365.caibodata;

/**
 * Reply of the share voucher request; data.id is the share code.
 */
public class ShareVoucherData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String id;

        public String getId() {
            return id;
        }
    }
}
