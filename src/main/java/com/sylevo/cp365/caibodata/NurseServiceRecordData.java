/*
 * Wraps one reply's visit list; each row carries only its operate time, kept as unparsed text, and
 * the list stays null if the reply has none.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Visits done for an order (getNurseServiceRecord).
 */
public class NurseServiceRecordData extends BaseData {
    private List<ListEntity> list;

    public List<ListEntity> getList() {
        return list;
    }

    public static class ListEntity {
        private String OPERATETIME;

        public String getOPERATETIME() {
            return OPERATETIME;
        }
    }
}
