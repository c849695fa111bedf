package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Reply of createVoucher. Callers only test whether data is empty.
 */
public class CreateVoucherData extends BaseData {
    private List<?> data;
    private String voucher_flag;
    private String voucher_end_date;

    public List<?> getData() {
        return data;
    }

    public String getVoucher_flag() {
        return voucher_flag;
    }

    public String getVoucher_end_date() {
        return voucher_end_date;
    }
}
