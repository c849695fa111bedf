package com.sylevo.cp365.caibodata;

/**
 * Reply of recharge. data is the raw pay string handed to the pay SDK (for WeChat it is the JSON
 * of WeChatChargeData).
 */
public class ChargeData extends BaseData {
    private String data;

    public String getData() {
        return data;
    }
}
