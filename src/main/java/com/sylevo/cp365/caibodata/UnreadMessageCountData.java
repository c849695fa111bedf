/*
 * Carries the unread count in a nested object, read as getData().getCount(), alongside whatever
 * BaseData holds.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of getUnreadMessageCount.
 */
public class UnreadMessageCountData extends BaseData {
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int count;

        public int getCount() {
            return count;
        }
    }
}
