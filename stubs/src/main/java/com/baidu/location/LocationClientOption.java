// Stand-in for the Baidu Location SDK's LocationClientOption (the SDK is not served here).
package com.baidu.location;

/**
 * Options of a {@link LocationClient}. Only "open GPS" changes what the stand-in does (whether the
 * GPS provider is asked); the others are kept as set.
 */
public class LocationClientOption {

    public enum LocationMode {
        Device_Sensors
    }

    boolean openGps;
    boolean needAddress;
    LocationMode locationMode;
    String coorType;
    int scanSpan;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setIsNeedAddress(boolean needAddress) {
        this.needAddress = needAddress;
    }

    public void setLocationMode(LocationMode locationMode) {
        this.locationMode = locationMode;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }
}
