/*
 * Holds a two-level tree for the search tabs: each role carries its id, its name and a list of
 * professions, and each profession has its own id and name.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Roles and their professions for the doctor search tabs.
 */
public class RoleData extends BaseData {
    private List<RoleListEntity> roleList;

    public List<RoleListEntity> getRoleList() {
        return roleList;
    }

    public static class RoleListEntity {
        private String roleId;
        private String roleName;
        /**
         * A role without professions in the reply leaves proList null; nothing here substitutes an
         * empty list.
         */
        private List<ProListBean> proList;

        public String getRoleId() {
            return roleId;
        }

        public String getRoleName() {
            return roleName;
        }

        public List<ProListBean> getProList() {
            return proList;
        }
    }

    public static class ProListBean {
        private String professionId;
        private String professionName;

        public String getProfessionId() {
            return professionId;
        }

        public String getProfessionName() {
            return professionName;
        }
    }
}
