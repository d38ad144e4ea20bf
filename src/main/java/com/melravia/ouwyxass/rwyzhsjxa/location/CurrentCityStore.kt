/*
 * Stores the current city name in shared preferences and reads it back, returning a fixed default
 * name when nothing is stored.
 */
package com.melravia.ouwyxass.rwyzhsjxa.location

import com.weather.utils.SpUtils

object CurrentCityStore {


    var currenCity: String
        get() {
            val currenCity = SpUtils.getString("getCurrenCity")
            return if (currenCity.isNullOrEmpty()) "北京市" else currenCity
        }
        set(currenCity) {
            SpUtils.set("getCurrenCity", currenCity)
        }

}
