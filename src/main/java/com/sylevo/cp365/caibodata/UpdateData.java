package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Reply of checkUpdateByVersion. isUpdate "0" means up to date and "2" an update; add is the
 * URL of the apk; info holds the lines of the change list.
 */
public class UpdateData extends BaseData {
    private String isUpdate;
    private String version;
    private String add;
    private List<UpdateInfo> info;

    public String getIsUpdate() {
        return isUpdate;
    }

    public String getVersion() {
        return version;
    }

    public String getAdd() {
        return add;
    }

    public List<UpdateInfo> getInfo() {
        return info;
    }

    public static class UpdateInfo {
        private String line;

        public String getLine() {
            return line;
        }
    }
}
