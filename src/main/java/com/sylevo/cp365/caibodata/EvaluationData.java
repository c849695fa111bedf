/*
 * Adds one text field, the voucher end date, to the code and message.
 */
package com.sylevo.cp365.caibodata;

/**
 * Reply of submitEvaluation.
 */
public class EvaluationData extends BaseData {
    private String voucher_end_date;

    public String getVoucher_end_date() {
        return voucher_end_date;
    }
}
