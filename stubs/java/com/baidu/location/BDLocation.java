// Stand-in for the map/location SDK: one location fix with its address.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String addrStr;
    private final String country;

    BDLocation(double latitude, double longitude, String addrStr, String country) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.addrStr = addrStr;
        this.country = country;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getAddrStr() {
        return addrStr;
    }

    public String getCountry() {
        return country;
    }

    @Override
    public String toString() {
        return "BDLocation{lat=" + latitude + ", lng=" + longitude + ", addr=" + addrStr + ", country=" + country + "}";
    }
}
