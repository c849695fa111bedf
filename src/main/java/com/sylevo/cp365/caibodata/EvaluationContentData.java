/*
 * Holds one DataEntity with the evaluation tag texts and the voucher offer values, all kept as
 * text.
 */
package com.sylevo.cp365.caibodata;

import java.util.List;

/**
 * Evaluation tags and voucher offer for an order (getEvaluationContent).
 */
public class EvaluationContentData extends BaseData {
    /**
     * Null unless set, so check before reading tags or voucher values.
     */
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Plain strings; null unless set.
         */
        private List<String> evaluation_content;
        /**
         * The voucher flag, threshold, price and end date are all text, so parse prices before
         * comparing them, since as strings "10" sorts before "9".
         */
        private String voucher_flag;
        private String need_voucher_price;
        private String voucher_price;
        private String voucher_end_date;

        public List<String> getEvaluation_content() {
            return evaluation_content;
        }

        public String getVoucher_flag() {
            return voucher_flag;
        }

        public String getNeed_voucher_price() {
            return need_voucher_price;
        }

        public String getVoucher_price() {
            return voucher_price;
        }

        public String getVoucher_end_date() {
            return voucher_end_date;
        }
    }
}
