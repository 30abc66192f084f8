// Stand-in for AMap's AMapLocation (com.amap.api.location): one location fix, with its error code
// (0 = success) and, when an address was asked for, province, city and district.
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;
    private final String errorInfo;
    private final String province;
    private final String city;
    private final String district;

    AMapLocation(double latitude, double longitude, String province, String city, String district) {
        super("lbs");
        setLatitude(latitude);
        setLongitude(longitude);
        setTime(System.currentTimeMillis());
        this.errorCode = 0;
        this.errorInfo = "success";
        this.province = province;
        this.city = city;
        this.district = district;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorInfo() {
        return errorInfo;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }
}
