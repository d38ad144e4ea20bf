// Stand-in for Amap's bus line (com.amap.api.services.busline.BusLineItem): the fields the app reads.
package com.amap.api.services.busline;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class BusLineItem {
    private final String busLineId;
    private final String busLineName;
    private final List<BusStationItem> busStations;

    public BusLineItem(String busLineId, String busLineName, List<BusStationItem> busStations) {
        this.busLineId = busLineId;
        this.busLineName = busLineName;
        this.busStations = busStations;
    }

    public String getBusLineId() {
        return busLineId;
    }

    public String getBusLineName() {
        return busLineName;
    }

    public String getOriginatingStation() {
        return busStations.isEmpty() ? null : busStations.get(0).getBusStationName();
    }

    public String getTerminalStation() {
        return busStations.isEmpty() ? null : busStations.get(busStations.size() - 1).getBusStationName();
    }

    public List<BusStationItem> getBusStations() {
        return busStations;
    }

    /** The line's course: its stations' coordinates in riding order. */
    public List<LatLonPoint> getDirectionsCoordinates() {
        // The course is built from the stations' own points only, whereas Amap gives the line's
        // route coordinates between the stops as well.
        List<LatLonPoint> points = new ArrayList<>();
        for (BusStationItem station : busStations) points.add(station.getLatLonPoint());
        return points;
    }
}
