// Stand-in for Amap's bus station (com.amap.api.services.busline.BusStationItem): the fields the app reads.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusStationItem {
    private final String busStationId;
    private final String busStationName;
    private final LatLonPoint latLonPoint;
    private final List<BusLineItem> busLineItems = new ArrayList<>();

    public BusStationItem(String busStationId, String busStationName, LatLonPoint latLonPoint) {
        this.busStationId = busStationId;
        this.busStationName = busStationName;
        this.latLonPoint = latLonPoint;
    }

    public String getBusStationId() {
        return busStationId;
    }

    public String getBusStationName() {
        return busStationName;
    }

    public LatLonPoint getLatLonPoint() {
        return latLonPoint;
    }

    /** The lines that stop here. */
    public List<BusLineItem> getBusLineItems() {
        return busLineItems;
    }
}
