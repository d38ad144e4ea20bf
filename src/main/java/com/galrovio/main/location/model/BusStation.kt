package com.galrovio.main.location.model

data class BusStation(var busStationName: String? = null, var BusStationId: String? = null, var mutableList: MutableList<BusLine> = ArrayList())
