// Stand-in for Amap's map marker (com.amap.api.maps.model.Marker).
package com.amap.api.maps.model;

import java.util.List;

public class Marker {
    private final List<Object> owner;
    private final MarkerOptions options;

    public Marker(List<Object> owner, MarkerOptions options) {
        this.owner = owner;
        this.options = options;
    }

    public void remove() {
        owner.remove(this);
    }
}
