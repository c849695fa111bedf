/*
 * Holds the parsed voucher reply: one DataEntity with counts and a list of ListEntity vouchers,
 * each with a selection flag the app sets locally. Apart from that flag, nothing in these classes
 * can be changed through a setter. The getters return the stored references, so a caller that
 * edits the returned list edits this object's list.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Vouchers of a user (getCoupons, and getVoucherList, whose callers read the DataEntity).
 */
public class CouponsData extends BaseData {
    /**
     * Null unless set, so check getData() before reading counts or the list.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private String count;
        /**
         * The two voucher counts are ints and read 0 when not set, while count is kept as text.
         */
        private int aliveVoucherNum;
        private int expiredVoucherNum;
        private List<ListEntity> list;

        public String getCount() {
            return count;
        }

        public int getAliveVoucherNum() {
            return aliveVoucherNum;
        }

        public int getExpiredVoucherNum() {
            return expiredVoucherNum;
        }

        public List<ListEntity> getList() {
            return list;
        }

        public static class ListEntity {
            private String voucherId;
            private String price;
            private String endTime;
            private String serviceType;
            private String remark;
            private String isMatching;
            /**
             * The only field with a setter, used to mark a voucher as chosen; it starts false in
             * each new entry.
             */
            private boolean isCheck;

            public String getVoucherId() {
                return voucherId;
            }

            public String getPrice() {
                return price;
            }

            public String getEndTime() {
                return endTime;
            }

            public String getServiceType() {
                return serviceType;
            }

            public String getRemark() {
                return remark;
            }

            public String getIsMatching() {
                return isMatching;
            }

            public boolean isCheck() {
                return isCheck;
            }

            public void setIsCheck(boolean isCheck) {
                this.isCheck = isCheck;
            }
        }
    }
}
