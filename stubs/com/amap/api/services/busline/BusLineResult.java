// Stand-in for Amap's bus-line search result (com.amap.api.services.busline.BusLineResult).
package com.amap.api.services.busline;

import java.util.List;

public class BusLineResult {
    private final BusLineQuery query;
    private final List<BusLineItem> busLines;
    private final int pageCount;

    BusLineResult(BusLineQuery query, List<BusLineItem> busLines, int pageCount) {
        this.query = query;
        this.busLines = busLines;
        this.pageCount = pageCount;
    }

    public BusLineQuery getQuery() {
        return query;
    }

    public List<BusLineItem> getBusLines() {
        return busLines;
    }

    public int getPageCount() {
        return pageCount;
    }
}
