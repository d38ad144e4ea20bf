/*
 * Checks how weather answers become the desktop weather record: WeatherFormatter.setDesktopWeather
 * turns a parsed WeatherResponse into the JSON that stored() reads back from SpUtils, and the
 * tests compare its current-condition and forecast fields. The first test feeds a local "hf"
 * answer; the second goes through WeatherViewModel, whose request the Replacement rule records and
 * answers, then formats a "moji" answer and finally an error answer. Both tests pin the default
 * time zone, so the expected local times hold on any host.
 */
package com.melravia.ouwyxass.rwyzhsjxa.location

import com.core.network.Replacement
import com.core.network.waitUntil
import com.google.gson.Gson
import com.ixrefen.viewmodel.WeatherViewModel
import com.weather.utils.SpUtils
import com.weathermodel.bean.response.WeatherResponse
import com.welmeno.bus.arrival.R
import java.io.IOException
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import com.zalvelia.plsiowux.WeatherResponse as DesktopWeather

@RunWith(RobolectricTestRunner::class)
class WeatherTest {

    @get:Rule
    val backend = Replacement()

    private val zone = TimeZone.getDefault()

    /**
     * Observation times carry +08:00; without this zone the expected "08:30更新" and the day labels
     * would shift by the host's offset.
     */
    @Before
    fun chinaTime() = TimeZone.setDefault(TimeZone.getTimeZone("Asia/Shanghai"))

    @After
    fun restoreTime() = TimeZone.setDefault(zone)

    private val hf = """{"weatherProvider":"hf","hfData":{
        "currentconditions":[{"localObservationDateTime":"2024-07-02T08:30:00+08:00","weatherIcon":6,
                              "weatherText":"大部多云","temperature":{"metric":{"value":25.6}}}],
        "forecastsDaily":{"dailyForecasts":[${(1..5).joinToString(",") { d ->
            """{"date":"2024-07-0${d}T07:00:00+08:00","sun":{"rise":"2024-07-0${d}T05:40:00+08:00","set":"2024-07-0${d}T19:10:00+08:00"},
                "day":{"icon":1},"night":{"icon":33},"temperature":{"minimum":{"value":68.0},"maximum":{"value":86.0}}}""" }}]}}}"""

    /**
     * Parses whatever setDesktopWeather last saved under "weather_manager" as the desktop type, so
     * each call sees only the latest save.
     */
    private fun stored() = Gson().fromJson(SpUtils.getString("weather_manager"), DesktopWeather::class.java)

    @Test
    fun hfWeatherIsStoredForTheDesktop() {
        WeatherFormatter.setDesktopWeather(Gson().fromJson(hf, WeatherResponse::class.java), "深圳市")
        val desk = stored()
        with(desk.condition!!) {
            assertEquals(R.mipmap.egpvmct_dxvgabx, weatherIcon)
            assertEquals("25°", temp)
            assertEquals("大部多云", weatherText)
            assertEquals("07月02日 周二 08:30更新", time)
        }
        // Five daily entries give four days starting on the observation day; the trimmed case
        // below gives two from three.
        assertEquals(listOf("07月02日", "07月03日", "07月04日", "07月05日"), desk.forecast!!.map { it.time })
        // 华氏最低～最高 → 摄氏
        assertEquals("20～30°", desk.forecast!![0].temp)
        assertEquals(R.mipmap.ncwdc_xckej, desk.forecast!![0].weatherIcon)

        // a shorter forecast gives the days it has
        val short = Gson().fromJson(hf, WeatherResponse::class.java)
        // Trims the parsed list in place to three entries before formatting again.
        short.hfData!!.forecastsDaily!!.dailyForecasts = short.hfData!!.forecastsDaily!!.dailyForecasts!!.take(3)
        WeatherFormatter.setDesktopWeather(short, "深圳市")
        assertEquals(listOf("07月02日", "07月03日"), stored().forecast!!.map { it.time })
    }

    @Test
    fun theServersAnswerIsFetchedAndStoredForTheDesktop() {
        // Takes the view model from Koin's global context, so the application under Robolectric
        // must have started Koin.
        val vm = GlobalContext.get().get<WeatherViewModel>()
        // The first map goes out as request headers and the second as body fields, as the asserts
        // on the recorded post show.
        vm.getWeatherInfo(mapOf("token" to "t1"), mapOf("cityId" to "440300"))
        // The call is asynchronous; weather holds either the parsed answer or an exception once it
        // finishes.
        waitUntil { vm.weather.value != null }
        val req = backend.posts("weather/getWeather.json").single()
        assertEquals("t1", req.getAsJsonObject("headers")["token"].asString)
        // field is an extension declared inside Replacement, so it is only reachable within its
        // scope.
        assertEquals("440300", with(backend) { req.field("cityId") })

        // The cast is needed because weather can also hold an exception; passing true is what the
        // isLocation check below expects.
        WeatherFormatter.setDesktopWeather(vm.weather.value as WeatherResponse, "广州市", true)
        val desk = stored()
        with(desk.condition!!) {
            assertEquals("广州市", address)
            assertEquals(R.mipmap.egpvmct_dxvgabx, weatherIcon)
            assertEquals("26°", temp)
            assertEquals("多云", weatherText)
            assertEquals("07月02日 周二 08:30更新", time)
            assertTrue(isLocation)
        }
        // moji：第 3..6 天，白天图标
        assertEquals(listOf("07月04日", "07月05日", "07月06日", "07月07日"), desk.forecast!!.map { it.time })
        assertEquals("24～31°", desk.forecast!![0].temp)
        assertEquals(R.mipmap.qbigyp_xnvs_uxku, desk.forecast!![0].weatherIcon)
        // short is the very object held by weather, so trimming it also changes what the view
        // model holds.
        val short = vm.weather.value as WeatherResponse
        short.mojiData!!.forecast = short.mojiData!!.forecast!!.take(4)
        WeatherFormatter.setDesktopWeather(short, "广州市", true)
        // Keeping four moji entries leaves two days, the third and fourth, since the list starts
        // from the third entry.
        assertEquals(listOf("07月04日", "07月05日"), stored().forecast!!.map { it.time })

        // Overwrites the canned answer the rule serves, so the next request gets a body whose code
        // is 500.
        backend.file("weather.json").writeText("""{"code":500,"message":"no city"}""")
        vm.getWeatherInfo(emptyMap(), mapOf("cityId" to "0"))
        waitUntil { vm.weather.value is Exception }
        // A failing code in the body reaches weather as an IOException, not as a response.
        assertTrue(vm.weather.value is IOException)
    }
}
