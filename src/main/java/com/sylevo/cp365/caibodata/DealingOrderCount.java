package com.sylevo.cp365.caibodata;

/**
 * Counts of the user's open orders (getDealingOrderCount), read through public fields.
 */
public class DealingOrderCount {
    public SvData svData;

    public static class SvData {
        public String svNum;
        public String svNumInquiry;
    }
}
