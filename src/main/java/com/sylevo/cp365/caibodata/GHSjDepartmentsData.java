/*
 * Holds a two-level department tree for registration: each DataEntity names a department and holds
 * its SubDepartsEntity list. After parsing, only isCheck can be changed, and it is a public field
 * with no getter.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Departments of a hospital for registration (getGHDepartments).
 */
public class GHSjDepartmentsData extends BaseData {
    /**
     * Null unless set, so check before iterating.
     */
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * isCheck is the selection state of the list screen, not sent by the server.
     */
    public static class DataEntity {
        public boolean isCheck;
        private String departId;
        private String departName;
        /**
         * Null unless set, so check it before iterating the sub-departments of a department.
         */
        private List<SubDepartsEntity> subDeparts;

        public String getDepartId() {
            return departId;
        }

        public String getDepartName() {
            return departName;
        }

        public List<SubDepartsEntity> getSubDeparts() {
            return subDeparts;
        }

        public static class SubDepartsEntity {
            private String subDepartId;
            private String subDepartName;

            public String getSubDepartId() {
                return subDepartId;
            }

            public String getSubDepartName() {
                return subDepartName;
            }
        }
    }
}
