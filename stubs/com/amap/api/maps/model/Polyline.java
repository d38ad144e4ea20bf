// Stand-in for Amap's map polyline (com.amap.api.maps.model.Polyline).
package com.amap.api.maps.model;

import java.util.List;

public class Polyline {
    private final List<Object> owner;
    private final PolylineOptions options;

    public Polyline(List<Object> owner, PolylineOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }
}
