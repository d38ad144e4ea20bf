// Stand-in for Amap's bus-station query (com.amap.api.services.busline.BusStationQuery).
package com.amap.api.services.busline;

public class BusStationQuery {
    private final String queryString;
    private final String city;

    /** city: its name, telephone code or adcode. */
    public BusStationQuery(String query, String city) {
        this.queryString = query;
        this.city = city;
    }

    public String getQueryString() {
        return queryString;
    }

    public String getCity() {
        return city;
    }
}
