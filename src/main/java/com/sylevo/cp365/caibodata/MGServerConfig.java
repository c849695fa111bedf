/*
 * Server configuration read from JSON: the time key fills serverTime as a long, and signTime fills
 * timeSpan as an int, each with a plain getter and setter.
 */
package com.sylevo.cp365.caibodata;

import com.google.gson.annotations.SerializedName;

/**
 * 服务器配置Model,包含一些服务器配置
 */
public class MGServerConfig extends BaseData {
    @SerializedName("time")
    private long serverTime;

    @SerializedName("signTime")
    private int timeSpan;

    public long getServerTime() {
        return serverTime;
    }

    public int getTimeSpan() {
        return timeSpan;
    }

    public void setServerTime(long serverTime) {
        this.serverTime = serverTime;
    }

    public void setTimeSpan(int timeSpan) {
        this.timeSpan = timeSpan;
    }
}
