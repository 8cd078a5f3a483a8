// Stand-in for the Baidu location SDK's location fix: one reading from the location stand-in device.
package com.baidu.location;

public class BDLocation {
    private final double latitude;
    private final double longitude;
    private final String province;
    private final String city;
    private final String cityCode;
    private final String street;

    BDLocation(double latitude, double longitude, String province, String city, String cityCode, String street) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.province = province;
        this.city = city;
        this.cityCode = cityCode;
        this.street = street;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    /** The city code as digits, e.g. "131". */
    public String getCityCode() {
        return cityCode;
    }

    public String getStreet() {
        return street;
    }
}
