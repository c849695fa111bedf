// Stand-in for the Baidu Location SDK's BDLocation (the SDK is not served here).
package com.baidu.location;

/**
 * A position reported by {@link LocationClient}. Without a fix, latitude and longitude are
 * Double.MIN_VALUE, which is what the callers test for. The address part comes from a table of the
 * few cities known here (those of the backend stand-in's seed, with Baidu's city codes): a fix
 * within 60 km of one gets its city, city code and province, as the SDK's reverse geocoding gives
 * them. District and address are always null; elsewhere the city fields are null too.
 */
public class BDLocation {

    /** name, Baidu city code, province, latitude, longitude of the city centre. */
    private static final String[][] CITIES = {
            {"北京市", "131", "北京市", "39.915", "116.404"},
            {"上海市", "289", "上海市", "31.230", "121.473"},
            {"广州市", "257", "广东省", "23.129", "113.264"},
            {"深圳市", "340", "广东省", "22.543", "114.058"},
            {"杭州市", "179", "浙江省", "30.274", "120.155"},
    };

    private final double latitude;
    private final double longitude;
    private String[] city;

    BDLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
        for (String[] c : CITIES) {
            double dLat = latitude - Double.parseDouble(c[3]);
            double dLon = (longitude - Double.parseDouble(c[4])) * Math.cos(Math.toRadians(latitude));
            if (Math.sqrt(dLat * dLat + dLon * dLon) * 111.2 < 60) {
                city = c;
            }
        }
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getCity() {
        return city == null ? null : city[0];
    }

    public String getCityCode() {
        return city == null ? null : city[1];
    }

    public String getProvince() {
        return city == null ? null : city[2];
    }

    public String getDistrict() {
        return null;
    }

    public String getAddrStr() {
        return null;
    }
}
