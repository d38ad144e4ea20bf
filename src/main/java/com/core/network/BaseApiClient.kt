/*
 * Builds a Retrofit service for the host chosen by type, with Gson conversion and 10-second
 * connect and read timeouts. Each call builds a new OkHttpClient.
 */
package com.core.network

import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit + Gson，主机按类型取自 ApiHost
 */
abstract class BaseApiClient {

    fun <S> getService(serviceClass: Class<S>, hostType: Int): S {
        val builder = OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
        // Runs after the defaults, so a subclass can change the timeouts or add to the builder
        // before it is built.
        handleBuilder(builder)
        return Retrofit.Builder()
            .client(builder.build())
            .addConverterFactory(GsonConverterFactory.create())
            .baseUrl(getHost(hostType))
            .build()
            .create(serviceClass)
    }

    abstract fun handleBuilder(builder: OkHttpClient.Builder)
}
