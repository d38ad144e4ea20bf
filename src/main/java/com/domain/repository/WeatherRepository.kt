package com.domain.repository

import com.weathermodel.bean.response.WeatherResponse
import com.zalvelia.plsiowux.ApiResult

interface WeatherRepository {
    suspend fun getWeatherInfo(headers: Map<String, Any>, map: Map<String, Any>): ApiResult<WeatherResponse>
}
