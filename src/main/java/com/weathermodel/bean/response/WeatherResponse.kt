/*
 * Holder for a weather reply with two alternative payload shapes, where every field is nullable
 * except weatherIcon. The first shape has one current condition and a forecast list with day and
 * night condition ids as strings. The second has a list of current conditions and daily forecasts
 * carrying sunrise and sunset, minimum and maximum temperatures, and day and night icon numbers.
 */
package com.weathermodel.bean.response

/**
 * 天气接口返回：weatherProvider 为 "moji" 时数据在 mojiData，为 "hf" 时在 hfData
 */
class WeatherResponse {
    var weatherProvider: String? = null
    var mojiData: MojiData? = null
    var hfData: HfData? = null

    class MojiData {
        var condition: Condition? = null
        var forecast: List<Forecast>? = null
    }

    class Condition {
        var icon: String? = null
        var temp: String? = null
        var condition: String? = null
        var updatetime: String? = null
        var sunRise: String? = null
        var sunSet: String? = null
    }

    class Forecast {
        var updatetime: String? = null
        var predictDate: String? = null
        var conditionIdDay: String? = null
        var conditionIdNight: String? = null
        var tempDay: String? = null
        var tempNight: String? = null
    }

    class HfData {
        var currentconditions: List<CurrentCondition>? = null
        var forecastsDaily: ForecastsDaily? = null
    }

    class CurrentCondition {
        var localObservationDateTime: String? = null
        /**
         * A plain Int that starts at 0, unlike the nullable icon in DayPart.
         */
        var weatherIcon = 0
        var weatherText: String? = null
        /**
         * The current temperature is read as temperature.metric.value, and every step of that path
         * may be null.
         */
        var temperature: Temperature? = null
    }

    class Temperature {
        var metric: Value? = null
    }

    class Value {
        var value: Double? = null
    }

    class ForecastsDaily {
        var dailyForecasts: List<DailyForecast>? = null
    }

    class DailyForecast {
        var date: String? = null
        var sun: Sun? = null
        var temperature: TemperatureRange? = null
        var day: DayPart? = null
        var night: DayPart? = null
    }

    class Sun {
        var rise: String? = null
        var set: String? = null
    }

    class TemperatureRange {
        /**
         * Minimum and maximum reuse Value, so they are Double? just like the current reading.
         */
        var minimum: Value? = null
        var maximum: Value? = null
    }

    class DayPart {
        var icon: Int? = null
    }
}
