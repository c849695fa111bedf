package com.sylevo.cp365.caibodata;

/**
 * Only the nested DataEntity is used, as the row type of the collected doctors list.
 */
public class SearchCollectionDoctorData {
    /**
     * isCheck is the selection state of the list screen.
     */
    public static class DataEntity {
        public boolean isCheck;
    }
}
