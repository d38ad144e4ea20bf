/*
 * Every property is nullable and defaults to null; as a non-data class, equality is by identity.
 */
package com.galrovio.main.location.model

class BusLine(var busLineName: String? = null, var busLineId: String? = null, var originatingStation: String? = null, var terminalStation: String? = null, var cityCode: String? = null, var cityName: String? = null)
