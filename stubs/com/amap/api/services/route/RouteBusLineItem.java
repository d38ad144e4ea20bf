// Stand-in for Amap's line of a bus route step (com.amap.api.services.route.RouteBusLineItem): the line
// and the stations it passes between boarding and alighting.
package com.amap.api.services.route;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;

import java.util.List;

public class RouteBusLineItem extends BusLineItem {
    private final List<BusStationItem> passStations;

    RouteBusLineItem(BusLineItem line, List<BusStationItem> passStations) {
        super(line.getBusLineId(), line.getBusLineName(), line.getBusStations());
        this.passStations = passStations;
    }

    public List<BusStationItem> getPassStations() {
        return passStations;
    }
}
