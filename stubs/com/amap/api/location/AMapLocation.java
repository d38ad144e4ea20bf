// Stand-in for Amap's location result (com.amap.api.location.AMapLocation): the fields the app reads.
package com.amap.api.location;

public class AMapLocation {
    int errorCode;
    String errorInfo = "success";
    String province, city, cityCode, district, adCode;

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

    /**
     * Nothing sets cityCode here, so this gives null, whereas Amap gives the city's code.
     */
    public String getCityCode() {
        return cityCode;
    }

    public String getDistrict() {
        return district;
    }

    public String getAdCode() {
        return adCode;
    }
}
