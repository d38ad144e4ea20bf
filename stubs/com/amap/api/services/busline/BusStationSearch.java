// Stand-in for Amap's bus-station search (com.amap.api.services.busline.BusStationSearch), a working
// replacement over BusNetwork: the city's stations whose name holds the text (all of them for empty
// text), each with the lines that stop there. The answer (code 1000) arrives on the main thread.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.BusNetwork;

import java.util.ArrayList;
import java.util.List;

public class BusStationSearch {
    public interface OnBusStationSearchListener {
        void onBusStationSearched(BusStationResult result, int rCode);
    }

    private final BusStationQuery query;
    private OnBusStationSearchListener listener;

    public BusStationSearch(Context context, BusStationQuery query) throws AMapException {
        this.query = query;
    }

    public void setOnBusStationSearchListener(OnBusStationSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The search runs on the calling thread and only the answer is posted to the main thread. The
     * SDK does its search off the caller's thread.
     */
    public void searchBusStationAsyn() {
        List<BusStationItem> found = new ArrayList<>();
        BusNetwork.City city = BusNetwork.city(query.getCity());
        String text = query.getQueryString() == null ? "" : query.getQueryString().trim();
        if (city != null) {
            for (BusStationItem station : city.stations.values()) {
                if (station.getBusStationName().contains(text)) found.add(station);
            }
        }
        BusStationResult result = new BusStationResult(query, found);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBusStationSearched(result, 1000);
        });
    }
}
