// Stand-in for Amap's bus-line search (com.amap.api.services.busline.BusLineSearch), a working replacement
// over BusNetwork: by id, the line with that id; by name, the city's lines whose name (before "(")
// holds the text. The answer (code 1000) arrives on the main thread.
package com.amap.api.services.busline;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.BusNetwork;

import java.util.ArrayList;
import java.util.List;

public class BusLineSearch {
    public interface OnBusLineSearchListener {
        void onBusLineSearched(BusLineResult result, int rCode);
    }

    private final BusLineQuery query;
    private OnBusLineSearchListener listener;

    public BusLineSearch(Context context, BusLineQuery query) throws AMapException {
        this.query = query;
    }

    public void setOnBusLineSearchListener(OnBusLineSearchListener listener) {
        this.listener = listener;
    }

    /**
     * Runs at once on the calling thread over BusNetwork's local data instead of the Amap servers;
     * only the listener call is posted, and rCode is 1000 even for an unknown city or empty text.
     */
    public void searchBusLineAsyn() {
        List<BusLineItem> found = new ArrayList<>();
        BusNetwork.City city = BusNetwork.city(query.getCity());
        String text = query.getQueryString() == null ? "" : query.getQueryString().trim();
        if (city != null && !text.isEmpty()) {
            for (BusLineItem line : city.lines) {
                boolean match = query.getCategory() == BusLineQuery.SearchType.BY_LINE_ID
                        ? text.equals(line.getBusLineId())
                        : line.getBusLineName().split("\\(")[0].toLowerCase().contains(text.toLowerCase());
                if (match) found.add(line);
            }
        }
        int from = Math.max(query.getPageNumber(), 0) * query.getPageSize();
        List<BusLineItem> page = new ArrayList<>(found.subList(Math.min(from, found.size()), Math.min(found.size(), from + query.getPageSize())));
        BusLineResult result = new BusLineResult(query, page, (found.size() + query.getPageSize() - 1) / query.getPageSize());
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onBusLineSearched(result, 1000);
        });
    }
}
