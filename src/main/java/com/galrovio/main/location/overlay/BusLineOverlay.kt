package com.galrovio.main.location.overlay

import android.content.Context
import android.graphics.Color
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.LatLngBounds
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.Polyline
import com.amap.api.maps.model.PolylineOptions
import com.amap.api.services.busline.BusLineItem
import com.weather.utils.DensityUtils

/**
 * 在地图上画出一条公交线路：走向折线和各站点标记，并把视野缩放到整条线路
 */
class BusLineOverlay(context: Context, private val aMap: AMap?, private val busLineItem: BusLineItem) {

    private var polyline: Polyline? = null
    private val markers = ArrayList<Marker>()

    private val points: List<LatLng>
        get() = busLineItem.directionsCoordinates.map { LatLng(it.latitude, it.longitude) }

    fun addToMap() {
        val map = aMap ?: return
        polyline = map.addPolyline(PolylineOptions().addAll(points).color(Color.parseColor("#2F7BFF")).width(DensityUtils.dp2px(4f).toFloat()))
        for (station in busLineItem.busStations) {
            val point = station.latLonPoint
            markers.add(map.addMarker(MarkerOptions().position(LatLng(point.latitude, point.longitude)).title(station.busStationName)))
        }
    }

    fun removeFromMap() {
        polyline?.remove()
        polyline = null
        markers.forEach { it.remove() }
        markers.clear()
    }

    fun zoomToSpan() {
        val map = aMap ?: return
        if (points.isEmpty()) return
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), DensityUtils.dp2px(30f)))
    }
}
