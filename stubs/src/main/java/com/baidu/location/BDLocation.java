// Stand-in for the Baidu Location SDK's BDLocation (the SDK is not served here).
package com.baidu.location;

/**
 * A position reported by {@link LocationClient}. Without a fix, latitude and longitude are
 * Double.MIN_VALUE, which is what the callers test for. No geocoder runs here, so the city,
 * city code, province, district and address are null.
 */
public class BDLocation {

    private final double latitude;
    private final double longitude;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return null;
    }

    public String getCityCode() {
        return null;
    }

    public String getProvince() {
        return null;
    }

    public String getDistrict() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
