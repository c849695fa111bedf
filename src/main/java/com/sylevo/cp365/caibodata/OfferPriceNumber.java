package com.sylevo.cp365.caibodata;

/**
 * Offer count of a registration order. curTime is "yyyy-MM-dd HH:mm:ss".
 */
public class OfferPriceNumber extends BaseData {
    private String curTime;
    private int num;

    public String getCurTime() {
        return curTime;
    }

    public int getNum() {
        return num;
    }
}
