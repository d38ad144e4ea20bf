/*
 * Wraps the feedback, update-config, weather, SMS-code and login requests. Each public suspend
 * function runs a helper inside safeApiCall. Each helper builds its own ApiClient on NEW_URL,
 * makes one service call and maps the response to ApiResult. A code of 200 gives Success with
 * response.data, and any other code gives Error holding an IOException built from
 * response.message. No state is kept between calls.
 */
package com.valvimex.uwtwtxass.nxyetws

import android.util.Log
import com.zalvelia.plsiowux.ApiResult
import com.zalvelia.plsiowux.AppConfig
import com.zalvelia.plsiowux.ConfigResponseData
import com.zalvelia.plsiowux.FeedbackRequest
import com.zalvelia.plsiowux.UserInfo as LoginData
import com.weathermodel.bean.response.WeatherResponse
import com.weather.utils.ToastUtils
import com.weather.utils.safeApiCall
import com.core.network.ApiClient
import com.core.network.NEW_URL
import com.domain.repository.FeedbackRepository
import com.domain.repository.WeatherRepository
import java.io.IOException

class RemoteApiRepository : FeedbackRepository, WeatherRepository {

    override suspend fun feedback(bean: FeedbackRequest): ApiResult<String> {
        return safeApiCall { requestFeedback(bean) }
    }

    private suspend fun requestFeedback(bean: FeedbackRequest): ApiResult<String> {
        // A fresh client is created for every request, so nothing is cached or reused across
        // calls.
        val service = ApiClient(NEW_URL).service
        val response = service.getFeedResult(bean)
        // Only code 200 counts as success; for example, a 500 response returns Error even if data
        // is present.
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(IOException("Failed to get feedback" + response.message))
        }
    }

    /**
     * Not part of either repository interface, so callers must hold this concrete class to reach
     * it.
     */
    suspend fun getUpdateStatu(body: AppConfig): ApiResult<ConfigResponseData> {
        return safeApiCall { updateStatu(body) }
    }

    private suspend fun updateStatu(body: AppConfig): ApiResult<ConfigResponseData> {
        val service = ApiClient(NEW_URL).service
        val response = service.getUpdate(body)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(IOException("Failed to ad" + response.message))
        }
    }

    override suspend fun getWeatherInfo(headers: Map<String, Any>, map: Map<String, Any>): ApiResult<WeatherResponse> {
        return safeApiCall { getWeather(headers, map) }
    }

    private suspend fun getWeather(headers: Map<String, Any>, map: Map<String, Any>): ApiResult<WeatherResponse> {
        val service = ApiClient(NEW_URL).service
        // Both maps are passed as new mutable copies, so the caller's maps are not handed to the
        // service.
        val response = service.postWeatherInfo(headers.toMutableMap(), map.toMutableMap())
        // Logs the response code for every weather request, success or failure.
        Log.e("天气数据", "获取数据"+response.code)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            // Only the weather path also shows the server message to the user before returning
            // Error.
            ToastUtils.showLong(response.message)
            ApiResult.Error(IOException("Failed to get weather" + response.message))
        }
    }


    suspend fun getSMS(headers: Map<String, Any>,phone:String,from: String): ApiResult<*> {
        return safeApiCall { requestSMS(headers, phone, from) }
    }

    suspend fun requestSMS(headers: Map<String, Any>,phone:String,from: String): ApiResult<*> {
        val service = ApiClient(NEW_URL).service
        val response = service.getSMS(headers.toMutableMap(),phone,from)
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            // The error text is the bare server message, with no prefix.
            ApiResult.Error(IOException(response.message.toString()))
        }
    }

    suspend fun login(map: Map<String, Any>,phone:String,code: String): ApiResult<LoginData> {
        return safeApiCall { requestLogin(map, phone, code) }
    }

    private suspend fun requestLogin(map: Map<String, Any>,phone:String,code: String): ApiResult<LoginData> {
        val service = ApiClient(NEW_URL).service
        // Phone and code come before the copied map, matching the service's login parameter order.
        val response = service.login(phone, code, map.toMutableMap())
        return if (response.code == 200) {
            ApiResult.Success(response.data)
        } else {
            ApiResult.Error(IOException(response.message.toString()))
        }
    }
}
