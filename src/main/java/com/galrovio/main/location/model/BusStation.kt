/*
 * As a data class, equality covers name, id and the line list.
 */
package com.galrovio.main.location.model

data class BusStation(var busStationName: String? = null, var busStationId: String? = null, var busLines: MutableList<BusLine> = ArrayList())
