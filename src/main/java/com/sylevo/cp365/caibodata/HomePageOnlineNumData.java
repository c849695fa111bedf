package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Online counts per service (getOnlineNumber, fetchOnlineNum). Callers read the list as getData()
 * and as getItems(); both return data.
 */
public class HomePageOnlineNumData extends BaseData {
    private List<OnlineItem> data;

    public List<OnlineItem> getData() {
        return data;
    }

    public List<OnlineItem> getItems() {
        return data;
    }

    public static class OnlineItem {
        private String code;
        private String on_line_number;

        public String getCode() {
            return code;
        }

        public String getOn_line_number() {
            return on_line_number;
        }
    }
}
