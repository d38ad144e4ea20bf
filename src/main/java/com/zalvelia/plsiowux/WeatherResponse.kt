/*
 * Holds an optional current condition and forecast list; toString prints null for either when it
 * is absent.
 */
package com.zalvelia.plsiowux

class WeatherResponse {
    var condition: ConditionBean? = null
    var forecast: List<ForecastBean>? = null
    override fun toString(): String {
        return "WeatherResponse(condition=" + condition + ", forecast=" + forecast + ")"
    }

}
