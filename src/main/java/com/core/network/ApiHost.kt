/*
 * Maps an integer host type to a base URL. Types 2 to 5 each pick a fixed address, but if baseUrl
 * is set, it replaces all of them. Any other type throws.
 */
package com.core.network

const val IS_DEBUG = false

const val THEME = "sampleapp"

/**
 * 测试服地址
 */
const val debugUrl = "https://app-api.${THEME}.example/"

/**
 * 生产线地址
 */
const val newUrl = "https://app-api.${THEME}.example/"

/**
 * 积速API地址
 */
const val BaseJiSuUrl = "https://api.jisuapi.com/"

/**
 * 视频地址
 */
const val BaseVideoUrl = "https://api.kuyinyun.com/"

const val bd_api = "https://aip.baidubce.com/"

const val NEW_URL = 2

const val ASTRO_FORTUNE_URL = 3

const val OTHER_URL = 4

const val VIDEO_URL = 5

/**
 * 服务器地址设置：为空时各类型用上面的真实地址；设置后（以 / 结尾）各类型、SDK 的 ApiHosts 和 KeyInfro 都指向它。
 * 在 JVM 上运行时可由系统属性 app.baseUrl 给出（如 -Dapp.baseUrl=http://127.0.0.1:8080/）
 */
var baseUrl: String? = System.getProperty("app.baseUrl")

fun getHost(hostType: Int): String {
    baseUrl?.takeIf { hostType in NEW_URL..VIDEO_URL }?.let { return it }
    return when (hostType) {
        NEW_URL -> newUrl
        ASTRO_FORTUNE_URL -> BaseJiSuUrl
        OTHER_URL -> bd_api
        VIDEO_URL -> BaseVideoUrl
        else -> throw UninitializedPropertyAccessException("lateinit property host has not been initialized")
    }
}
