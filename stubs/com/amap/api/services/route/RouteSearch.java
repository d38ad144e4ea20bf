// Stand-in for Amap's route search (com.amap.api.services.route.RouteSearch), a working replacement over
// BusNetwork for the bus mode: the start and end points are taken as the city's stations there (within
// about 100 m), and the lines that ride from the one to the other are the alternatives of a one-step
// path. The answer (code 1000) arrives on the main thread.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.busline.BusLineItem;
import com.amap.api.services.busline.BusStationItem;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.BusNetwork;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteSearch {
    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class BusRouteQuery {
        final FromAndTo fromAndTo;
        final String city;

        /** mode: the bus strategy; city: name, telephone code or adcode; nightflag: 1 for night lines. */
        public BusRouteQuery(FromAndTo fromAndTo, int mode, String city, int nightflag) {
            // mode and nightflag are ignored here. The SDK uses them to pick the bus strategy and
            // whether night lines count.
            this.fromAndTo = fromAndTo;
            this.city = city;
        }
    }

    private OnRouteSearchListener listener;

    public RouteSearch(Context context) throws AMapException {}

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateBusRouteAsyn(BusRouteQuery query) {
        List<BusPath> paths = new ArrayList<>();
        List<RouteBusLineItem> lines = new ArrayList<>();
        BusNetwork.City city = BusNetwork.city(query.city);
        if (city != null) {
            for (BusLineItem line : city.lines) {
                List<BusStationItem> stops = line.getBusStations();
                int from = nearest(stops, query.fromAndTo.from);
                int to = nearest(stops, query.fromAndTo.to);
                // Only lines that pass near both points, in riding order, come back. There are no
                // transfers and no walking legs, unlike the SDK's multi-step plans.
                if (from >= 0 && to > from) lines.add(new RouteBusLineItem(line, new ArrayList<>(stops.subList(from + 1, to))));
            }
        }
        if (!lines.isEmpty()) {
            List<BusStep> steps = new ArrayList<>();
            steps.add(new BusStep(lines));
            paths.add(new BusPath(steps));
        }
        BusRouteResult result = new BusRouteResult(paths);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBusRouteSearched(result, 1000);
        });
    }

    /** The index of the stop within about 100 m of the point, or -1. */
    private static int nearest(List<BusStationItem> stops, LatLonPoint point) {
        for (int i = 0; i < stops.size(); i++) {
            LatLonPoint p = stops.get(i).getLatLonPoint();
            if (Math.abs(p.getLatitude() - point.getLatitude()) < 0.001 && Math.abs(p.getLongitude() - point.getLongitude()) < 0.001) return i;
        }
        return -1;
    }
}
