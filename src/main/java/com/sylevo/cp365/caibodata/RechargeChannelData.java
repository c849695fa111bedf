package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Pay channels for a top-up (getRechargeChannels).
 */
public class RechargeChannelData extends BaseData {
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    /**
     * id is the pay type (1 Alipay, 2 WeChat, 4 UnionPay). isCheck is the selection on screen.
     */
    public static class DataEntity {
        private int id;
        private String name;
        private String pic;
        private boolean isCheck;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPic() {
            return pic;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setIsCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }
    }
}
