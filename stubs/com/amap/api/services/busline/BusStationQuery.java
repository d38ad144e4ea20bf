// Stand-in for Amap's bus-station query (com.amap.api.services.busline.BusStationQuery).
package com.amap.api.services.busline;

public class BusStationQuery {
    private final String queryString;
    private final String city;
    private int pageSize = 20;
    private int pageNumber = 0;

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

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /** First page: 0. */
    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
