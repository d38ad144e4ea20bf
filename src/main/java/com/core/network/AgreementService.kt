/*
 * Declares the app's HTTP endpoints as Retrofit suspend functions, with relative paths resolved
 * against the base URL the client was built with. The calls under the ntyyap/agmbrv prefix return
 * this package's ApiResponse wrapper, and callers unwrap it with apiData, which throws
 * ApiException on any code other than 200. The two pet calls return their imported types directly.
 * PetListResponse is an alias for an ApiResponse from another package, so apiData does not apply
 * to it.
 */
package com.core.network

import com.zalvelia.plsiowux.AppConfig
import com.zalvelia.plsiowux.ConfigResponseData
import com.zalvelia.plsiowux.FeedbackRequest
import com.zalvelia.plsiowux.ApiResponse as PetListResponse
import com.zalvelia.plsiowux.PetResponse
import com.zalvelia.plsiowux.ProtocolConfig
import com.zalvelia.plsiowux.UserInfo
import com.weathermodel.bean.response.WeatherResponse

import retrofit2.http.Body
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Header maps carry per-call headers chosen by the caller, and getLoginToken always adds a reqimei
 * header. getSMS and login are POSTs but send their values as URL query parameters.
 * postWeatherInfo sends its map as form fields, and getUpdate and getFeedResult send their objects
 * as the request body. Retrofit leaves a null appkey out of the pet calls' query.
 */
interface AgreementService {

    /**
     *  获取配置文件
     */
    @POST("ntyyap/agmbrv/protocol/config/getConfig.json")
    suspend fun getAgreementConfig(): ApiResponse<MutableList<ProtocolConfig>>

    /**
     * 获取配置信息
     */
    @POST("ntyyap/agmbrv/configInfo/list.json")
    suspend fun getUpdate(@Body body: AppConfig): ApiResponse<ConfigResponseData>

    /**
     * 获取验证码
     */
    @POST("ntyyap/agmbrv/user/sendAuthSms.json")
    suspend fun getSMS(
        @HeaderMap header: MutableMap<String, Any?>,
        @Query("phoneNumber") phone: String,
        @Query("from") from: String
    ): ApiResponse<Any?>

    /**
     * 获取游客登录信息
     */
    @POST("ntyyap/agmbrv/user/touristsRegisterOrGetInfo.json")
    suspend fun getLoginToken(
        @Body map: MutableMap<String, Any?>,
        @Header("reqimei") reqimei: String
    ): ApiResponse<UserInfo>

    /**
     * 获取用户信息
     */
    @POST("ntyyap/agmbrv/user/phoneLoginAccount.json")
    suspend fun login(
        @Query("phoneNumber") phone: String,
        @Query("code") code: String,
        @HeaderMap headers: MutableMap<String, Any?>
    ): ApiResponse<UserInfo>

    /**
     * 获取提交结果
     */
    @POST("ntyyap/agmbrv/feedback/add.json")
    suspend fun getFeedResult(@Body map: FeedbackRequest): ApiResponse<String>

    /**
     * 获取天气信息
     */
    @FormUrlEncoded
    @POST("ntyyap/agmbrv/weather/getWeather.json")
    suspend fun postWeatherInfo(
        @HeaderMap headers: MutableMap<String, Any?>,
        @FieldMap map: MutableMap<String, Any?>
    ): ApiResponse<WeatherResponse>


    /**
     * 获取宠物分类列表
     */
    @GET("pet/byclass")
    suspend fun byclassList(
        @Query("appkey") appkey: String?,
        @Query("type") type: Int,
        @Query("page") page: Int,
        @Query("pagesize") pagesize: Int
    ): PetListResponse

    /**
     * 获取宠物详情
     */
    @GET("pet/query")
    suspend fun byclassDetail(
        @Query("appkey") appkey: String?,
        @Query("name") name: String
    ): PetResponse
}
