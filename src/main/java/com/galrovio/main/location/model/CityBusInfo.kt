/*
 * Pairs a city's code and name with a fresh, mutable bus-line list.
 */
package com.galrovio.main.location.model

class CityBusInfo(var cityCode: String? = null, var cityName: String? = null, var busList: MutableList<BusLine> = ArrayList())
