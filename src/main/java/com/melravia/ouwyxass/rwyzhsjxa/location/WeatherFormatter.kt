/*
 * Turns a weather response from one of two providers, picked by its weatherProvider string, into a
 * current-condition bean and a short forecast list. It serializes both with Gson and stores the
 * JSON through SpUtils. It also holds lookup helpers that map readings or provider codes to
 * Chinese labels, colors and mipmap icon ids. setDesktopWeather fills the two object-level fields
 * first and then reads them back to build the stored bean. Because this is an object, those fields
 * are shared by every caller and keep their values between calls.
 */
package com.melravia.ouwyxass.rwyzhsjxa.location

import android.graphics.Color
import android.text.TextUtils
import com.google.gson.Gson
import com.welmeno.bus.arrival.R
import com.zalvelia.plsiowux.ConditionBean
import com.zalvelia.plsiowux.WeatherResponse as DesktopWeatherBean
import com.zalvelia.plsiowux.ForecastBean
import com.weathermodel.bean.response.WeatherResponse
import com.weather.utils.DateUtils
import com.weather.utils.SpUtils
import com.weather.utils.WeatherDateUtils

/**
 * 天气数据格式化
 */
object WeatherFormatter {

    /**
     * Replaced with a fresh bean at the start of each recognised provider branch. If the provider
     * string matches neither branch, it keeps the bean from the previous call, and the isLocation
     * assignment after the branches reads it with !!.
     */
    private var conditionBean: ConditionBean? = null
    /**
     * Reset to an empty list in each provider branch before items are appended, so each stored
     * forecast holds only the items from the latest call.
     */
    private var forecast: MutableList<ForecastBean>? = null
    /**
     * 生成桌面天气数据并保存
     */
    fun setDesktopWeather(weather: WeatherResponse? = null, address: String? = "", islocation: Boolean = false) {
        // A null response returns before anything is built, so the previously stored JSON stays
        // unchanged.
        if (weather == null) return
        //桌面天气初始化
        when (weather.weatherProvider) {
            "moji" -> {
                // The bean is created even when the condition block is null, in which case an
                // empty bean is still stored.
                conditionBean = ConditionBean()
                weather.mojiData?.condition?.also {
                    conditionBean?.address = address
                    // The provider icon arrives as a string and must parse as an Int; an empty
                    // icon is not defaulted here the way forecast codes are below.
                    conditionBean?.weatherIcon = getMojiWeatherIcon(it.icon!!.toInt())
                    conditionBean?.temp = "${it.temp}°"
                    conditionBean?.weatherText = it.condition
                    // The three parts build a label shaped like "MM月dd日 <weekday> HH:mm更新", all
                    // from the same updatetime string.
                    val updateTimeString = WeatherDateUtils.getWeatherDate(it.updatetime, "MM月dd日")
                    val week = DateUtils.getWeekDay(it.updatetime)
                    val sdf = DateUtils.strToDate(it.updatetime, "yyyy-MM-dd HH:mm:ss")
                    val dateString = DateUtils.dateToStr(sdf, "HH:mm") + "更新"
                    conditionBean?.time = "$updateTimeString $week $dateString"
                }
                forecast = mutableListOf()
                weather.mojiData?.forecast?.also { forecastList ->
                    if (forecastList.isNotEmpty()) {
                        // take(6).drop(2) keeps indexes 2 through 5, so at most four days. A
                        // 3-item list yields only index 2, and a 2-item list yields nothing.
                        forecastList.take(6).drop(2).forEach { item ->
                            val forecastBean = ForecastBean()
                            // Each forecast item's updatetime is checked against the current
                            // condition's sunrise and sunset, not the item's own, to choose
                            // between the day and night codes.
                            if (isDay(weather.mojiData?.condition!!.sunRise, weather.mojiData?.condition!!.sunSet, item.updatetime, "yyyy-MM-dd HH:mm:ss")) {
                                // An empty code becomes 0 and is looked up like any other code.
                                val code = if (TextUtils.isEmpty(item.conditionIdDay)) 0 else item.conditionIdDay!!.toInt()
                                forecastBean.weatherIcon = getMojiWeatherIcon(code)
                            } else {
                                val code = if (TextUtils.isEmpty(item.conditionIdNight)) 0 else item.conditionIdNight!!.toInt()
                                forecastBean.weatherIcon = getMojiWeatherIcon(code)
                            }
                            // Builds "night～day°". For example, tempNight "3" and tempDay "12"
                            // give "3～12°", a missing day value gives "3～0", and a missing night
                            // value gives "0".
                            forecastBean.temp = if (!TextUtils.isEmpty(item.tempNight)) "${item.tempNight}～${if (TextUtils.isEmpty(item.tempDay)) "0" else "${item.tempDay}°"}" else "0"
                            forecastBean.time = WeatherDateUtils.getWeatherDate(item.predictDate, "MM月dd日")
                            forecast?.add(forecastBean)
                        }
                    }
                }
            }
            "hf" -> {
                // This branch reads currentconditions and dailyForecasts and fills the same two
                // fields as the other branch.
                conditionBean = ConditionBean()
                weather.hfData?.currentconditions?.also {
                    if (it.isNotEmpty()) {
                        conditionBean?.address = address
                        // Only element 0 of currentconditions is used; the isNotEmpty check above
                        // guards that index.
                        conditionBean?.weatherIcon = getHFWeatherIcon(weather.hfData!!.currentconditions!![0].weatherIcon)
                        // The metric value is truncated by toInt, so 21.7 becomes "21°". A null
                        // anywhere in the chain gives "null°".
                        conditionBean?.temp = "${weather.hfData!!.currentconditions!![0].temperature?.metric?.value?.toInt()}°"
                        conditionBean?.weatherText = weather.hfData!!.currentconditions!![0].weatherText
                        val updateTimeString =
                            WeatherDateUtils.getWeatherDate(weather.hfData!!.currentconditions!![0].localObservationDateTime, "MM月dd日")
                        val week = DateUtils.getWeekDay(weather.hfData!!.currentconditions!![0].localObservationDateTime)
                        // The time pattern includes an offset (XXX), matching timestamps such as
                        // "…T08:30:00+08:00".
                        val sdf = DateUtils.strToDate(weather.hfData!!.currentconditions!![0].localObservationDateTime, "yyyy-MM-dd'T'HH:mm:ssXXX")
                        val dateString = DateUtils.dateToStr(sdf, "HH:mm") + "更新"
                        conditionBean?.time = "$updateTimeString $week $dateString"
                    }
                }
                forecast = mutableListOf()
                weather.hfData?.forecastsDaily?.dailyForecasts?.also {
                    if (it.isNotEmpty()) {
                        // take(5).drop(1) keeps indexes 1 through 4, so at most four days.
                        it.take(5).drop(1).forEach { item ->
                            val forecastBean = ForecastBean()
                            // Unlike the other branch, each item uses its own sun rise and set and
                            // its own date. When isDay is false, which includes missing times, the
                            // night icon is chosen.
                            val day = if (isDay(item.sun?.rise, item.sun?.set, item.date, "yyyy-MM-dd'T'HH:mm:ssXXX")) item.day?.icon else item.night?.icon
                              forecastBean.weatherIcon = getHFWeatherIcon(day!!)
                            // The values are treated as Fahrenheit and converted with (F−32)/1.8,
                            // truncated toward zero. A minimum of 50 and maximum of 77 give
                            // "10～25°", and 30 gives -1.
                            forecastBean.temp = "${((item.temperature?.minimum?.value!! - 32).div(1.8)).toInt()}～${((item.temperature?.maximum?.value!! - 32).div(1.8)).toInt()}°"
                            forecastBean.time = WeatherDateUtils.getWeatherDate(item.date, "MM月dd日")
                            forecast?.add(forecastBean)
                        }
                    }
                }
            }
        }
        // Set after the branch so the flag applies whichever provider built the bean.
        conditionBean!!.isLocation = islocation
        SpUtils.set("weather_manager", Gson().toJson(DesktopWeatherBean().apply {
            condition = conditionBean
            forecast = this@WeatherFormatter.forecast
        }))
    }

    /**
     * Parses all three strings with the same pattern. It returns true only when current is in the
     * half-open range [sunrise, sunset); an empty argument returns false, which callers treat as
     * night.
     */
    fun isDay(sunRise: String?, sunSet: String?, updatetime: String?, pattern: String): Boolean {
        if (TextUtils.isEmpty(sunRise) || TextUtils.isEmpty(sunSet) || TextUtils.isEmpty(updatetime)) {
            return false
        }
        val start = DateUtils.strToDate(sunRise, pattern)
        val end = DateUtils.strToDate(sunSet, pattern)
        val current = DateUtils.strToDate(updatetime, pattern)
        return current.time >= start.time && current.time < end.time
    }

    /**
     *
     * 风向缩写转换为中文
     *
     * @param type 风向缩写，如 N、NE、ENE、Calm、Whirlwind
     */
    fun getWindDir(type: String): String {
        // Matching is exact and case-sensitive. Three-letter points collapse to the nearest
        // intercardinal name, so "NNE" and "ENE" both give "东北". Unknown input gives "".
        return when (type) {
            "S" -> "南"
            "SW" -> "西南"
            "W" -> "西"
            "NW" -> "西北"
            "N" -> "北"
            "NE" -> "东北"
            "E" -> "东"
            "SE" -> "东南"
            "NNE" -> "东北"
            "ENE" -> "东北"
            "ESE" -> "东南"
            "SSE" -> "东南"
            "SSW" -> "西南"
            "WSW" -> "西南"
            "WNW" -> "西北"
            "NNW" -> "西北"
            "Calm" -> "微"
            "Whirlwind" -> "旋转"
            else -> ""
        }
    }


    /**
     *
     *
     * 获取级别
     * 0~35    ：优
     * 36~75   ：良
     * 76~115  ：轻度污染
     * 116~150 ：中度污染
     * 151~250 ：重度污染
     * 251~500 ：严重污染
     * 大于500 ：暂未考虑，返回优
     *
     */
    fun getPM2_5Status(particulatematter25: Int, type: Int? = 0): String {
        // A type of 1 selects the short label without "污染". For example, 120 gives "中度污染", or "中度"
        // with type 1. Negative values and values above 500 fall to "优".
        return when (particulatematter25) {
            in 0..35 -> "优"
            in 36..75 -> "良"
            in 76..115 -> if (type == 1) "轻度" else "轻度污染"
            in 116..150 -> if (type == 1) "中度" else "中度污染"
            in 151..250 -> if (type == 1) "重度" else "重度污染"
            in 251..500 -> if (type == 1) "严重" else "严重污染"
            else -> "优"
        }
    }

    /**
     * 0~50 优
     * 51~150 良
     * 151~250轻度污染
     * 251~350中度污染
     * 351~420重度污染
     * 421~600严重污染
     */
    fun getPM10Status(particulateMatter10: Int, type: Int? = 0): String {
        // Same shape as the PM2.5 mapping with wider bands; 300 gives "中度污染", and anything outside
        // 0–600 gives "优".
        return when (particulateMatter10) {
            in 0..50 -> "优"
            in 51..150 -> "良"
            in 151..250 -> if (type == 1) "轻度" else "轻度污染"
            in 251..350 -> if (type == 1) "中度" else "中度污染"
            in 351..420 -> if (type == 1) "重度" else "重度污染"
            in 421..600 -> if (type == 1) "严重" else "严重污染"
            else -> "优"
        }
    }

    /**
     *
     * 获取级别
     *
     *
     * 0~50 优
     * 51~150 良
     * 151~475轻度污染
     * 476~800中度污染
     * 801~1600重度污染
     * 1601~2100严重污染
     * ＞2100暂未考虑，返回优
     *
     */
    fun getSo2Status(sulfurDioxide: Int, type: Int? = 0): String {
        // Bands are inclusive. 476 starts "中度污染", and values outside 0–2100 return "优".
        return when (sulfurDioxide) {
            in 0..50 -> "优"
            in 51..150 -> "良"
            in 151..475 -> if (type == 1) "轻度" else "轻度污染"
            in 476..800 -> if (type == 1) "中度" else "中度污染"
            in 801..1600 -> if (type == 1) "重度" else "重度污染"
            in 1601..2100 -> if (type == 1) "严重" else "严重污染"
            else -> "优"
        }
    }

    /**
     *
     * 获取级别
     *
     *
     * 0~100 优
     * 101~200 良
     * 201~700轻度污染
     * 701~1200中度污染
     * 1201~2340重度污染
     * 2341~3840严重污染
     * ＞3840暂未考虑，返回优
     *
     */
    fun getNo2Status(nitrogenDioxide: Int, type: Int? = 0): String {
        // 200 is still "良" while 201 is "轻度污染". Outside 0–3840 the result is "优".
        return when (nitrogenDioxide) {
            in 0..100 -> "优"
            in 101..200 -> "良"
            in 201..700 -> if (type == 1) "轻度" else "轻度污染"
            in 701..1200 -> if (type == 1) "中度" else "中度污染"
            in 1201..2340 -> if (type == 1) "重度" else "重度污染"
            in 2341..3840 -> if (type == 1) "严重" else "严重污染"
            else -> "优"
        }
    }

    /**
     *
     * 获取级别
     *
     * 0~5 优
     * 6~10 良
     * 11~35轻度污染
     * 36~60中度污染
     * 61~90重度污染
     * 91~150严重污染
     */
    fun getCOStatus(carbonMonoxide: Int, type: Int? = 0): String {
        // Uses the same integer banding, so a fractional reading must be rounded by the caller
        // before it reaches these bounds. Above 150 or below 0 the result is "优".
        return when (carbonMonoxide) {
            in 0..5 -> "优"
            in 6..10 -> "良"
            in 11..35 -> if (type == 1) "轻度" else "轻度污染"
            in 36..60 -> if (type == 1) "中度" else "中度污染"
            in 61..90 -> if (type == 1) "重度" else "重度污染"
            in 91..150 -> if (type == 1) "严重" else "严重污染"
            else -> "优"
        }
    }

    /**
     *
     * 获取级别
     *
     *
     * 0~160 优
     * 161~200 良
     * 201~300轻度污染
     * 301~400中度污染
     * 401~800重度污染
     * 801~1200严重污染
     * ＞1200暂未考虑，返回优
     */
    fun getO3Status(ozone: Int, type: Int? = 0): String {
        // 160 is the last "优" inside the bands. Values above 1200 or below 0 also return "优".
        return when (ozone) {
            in 0..160 -> "优"
            in 161..200 -> "良"
            in 201..300 -> if (type == 1) "轻度" else "轻度污染"
            in 301..400 -> if (type == 1) "中度" else "中度污染"
            in 401..800 -> if (type == 1) "重度" else "重度污染"
            in 801..1200 -> if (type == 1) "严重" else "严重污染"
            else -> "优"
        }
    }

    /**
     * Unmatched phase names, including a different case, default to "新月".
     */
    fun getMoonPhaseText(type: String): String {
        return when (type) {
            "Last" -> "下弦月"
            "First" -> "上弦月"
            "Full" -> "满月"
            "New" -> "新月"
            "WaningGibbous" -> "亏凸月"
            "WaningCrescent" -> "残月"
            "WaxingGibbous" -> "盈凸月"
            "WaxingCrescent" -> "峨眉月"
            else -> "新月"
        }
    }

    /**
     * 获取空气质量的提示文字
     */
    @JvmStatic
    fun getAirQualityTipText(num: Int): String {
        // The first and last ranges reach Int.MIN_VALUE and Int.MAX_VALUE, so every input hits a
        // range and the else is never chosen. For example, 160 returns the 151–200 sentence.
        return when (num) {
            in Int.MIN_VALUE .. 50 -> "空气太好啦，快出门活动一下吧！"
            in 51 .. 100 -> "当前空气不错，可以放心外出哦！"
            in 101 .. 150 -> "空气质量较差，减少长时间、高强度的户外锻炼。"
            in 151 .. 200 -> "空气质量指数151-200。避免长时间、高强度的户外锻炼，适量减少户外运动。"
            in 201 .. 300 -> "空气质量指数201-300。空气质量很差，减少户外运动。"
            in 301 .. Int.MAX_VALUE -> "避免户外活动。"
            else -> "当前空气不错，可以放心外出哦！"
        }
    }

    /**
     * 紫外线详细描述
     */
    @JvmStatic
    fun getUviDetailText (num: Int) : String {
        // Negative values and anything from 10 up reach the else branch.
        return when (num) {
            0, 1, 2 -> "不需要防晒"
            3, 4 -> "适当防晒"
            5, 6 -> "需要防晒"
            7, 8, 9 -> "尽量避免外出"
            else -> "避免外出"
        }
    }

    /**
     * 紫外线
     */
    @JvmStatic
    fun getUviText(num: Int): String {
        // Uses the same bands as the detail text above, so the two labels stay paired for any
        // index.
        return when (num) {
            0, 1, 2 -> "最弱"
            3, 4 -> "弱"
            5, 6 -> "中等"
            7, 8, 9 -> "强"
            else -> "很强"
        }
    }

    /**
     * 风力对应的文字
     */
    @JvmStatic
    fun getWindLevelText(num: Int): String {
        // Ranges are half-open. For example, 4 gives "有风感", 9 and above give the last label, and
        // negative values fall back to "较舒适".
        return when (num) {
            in 0 until 4 -> "较舒适"
            in 4 until 6 -> "有风感"
            in 6 until 9 -> "出行困难"
            in 9..Int.MAX_VALUE -> "地质级灾害"
            else -> "较舒适"
        }
    }

    /**
     * 湿度对应的文字
     */
    @JvmStatic
    fun getHumidnessText(num: Int) : String {
        // The "until" bounds overlap by one, and when picks the first match. So 20 gives "较干燥", 30
        // gives "干燥" and 80 gives "较湿润", making the effective bands <10, 10–20, 21–30 … 71–80, and
        // >80. The else is never reached.
        return when (num) {
            in Int.MIN_VALUE until 10 -> "特别干燥"
            in 10 until 21 -> "较干燥"
            in 20 until 31 -> "干燥"
            in 30 until 41 -> "舒适干燥"
            in 40 until 51 -> "轻微潮湿"
            in 50 until 61 -> "偏潮"
            in 60 until 71 -> "潮湿"
            in 70 until 81 -> "较湿润"
            in 80..Int.MAX_VALUE -> "特别湿润"
            else -> "舒适干燥"
        }
    }

    /**
     * 气压详细描述
     */
    @JvmStatic
    fun getPressureDetailText(num: Double): String {
        return when {
            // Only values from 101.325 to 1001.0 inclusive are "一般舒适". Both 100.0 and 1013.0 give
            // "不舒适".
            num < 101.325 || num > 1001.0 -> "不舒适"
            else -> "一般舒适"
        }
    }

    /**
     * 空气质量详细描述
     * @param type 简短文字类型 0默认，1简短
     */
    @JvmStatic
    fun getAirQualityText (num: Int, type: Int? = 0) : String {
        // Values above 500 up to 100000 give "爆表", and larger ones give "其他". The short form
        // applies only from 101 to 500.
        return when (num) {
            in Int.MIN_VALUE..50 -> "优"
            in 51..100 -> "良"
            in 101..150 -> if (type != 1) "轻度污染" else "轻度"
            in 151..200 -> if (type != 1) "中度污染" else "中度"
            in 201..300 -> if (type != 1) "重度污染" else "重度"
            in 301..500 -> if (type != 1) "严重污染" else "严重"
            in 501..100000 -> "爆表"
            else -> "其他"
        }
    }

    /**
     * 空气指数颜色
     */
    @JvmStatic
    fun getAqiIndexColor(index: Int) : Int {
        // 300 is caught by the 201..300 branch first, so the last range effectively starts at 301.
        // Values above 100000 reach the else, which returns the same color.
        return when (index) {
            in Int.MIN_VALUE..50 -> Color.parseColor("#49C628")
            in 51..100 -> Color.parseColor("#F8D800")
            in 101..150 -> Color.parseColor("#FE9250")
            in 151..200 -> Color.parseColor("#E42324")
            in 201..300 -> Color.parseColor("#9F44D3")
            in 300..100000 -> Color.parseColor("#812525")
            else -> Color.parseColor("#812525")
        }
    }

    /**
     * 根据空气质量文字获取颜色
     */
    fun getAqiIndexColor(qualityText: String) : Int {
        // Only the long labels are matched. The short forms such as "轻度" from type 1 fall to the
        // else color.
        return when (qualityText) {
            "优" -> Color.parseColor("#49C628")
            "良" -> Color.parseColor("#F8D800")
            "轻度污染" -> Color.parseColor("#FE9250")
            "中度污染" -> Color.parseColor("#E42324")
            "重度污染" -> Color.parseColor("#9F44D3")
            "严重污染" -> Color.parseColor("#812525")
            else -> Color.parseColor("#812525")
        }
    }


    /**
     * moji 天气代码对应的图标资源
     */
    @JvmStatic
    fun getMojiWeatherIcon(code: Int): Int {
        // Codes missing from this table, such as 11 and 12, and any above 46, return the final
        // default resource. Several codes share one resource, for example 29 and 35, 18 and 32,
        // and 13 and 34.
        return when (code) {
            0 -> R.mipmap.ncwdc_xckej
            1 -> R.mipmap.egpvmct_dxvgabx
            2 -> R.mipmap.qbigyp_xnvs_uxku
            3 -> R.mipmap.icrtll_cxyuz_drmxa
            4 -> R.mipmap.ackm_anqj
            5 -> R.mipmap.rtvs_ablgl
            6 -> R.mipmap.qxfjz_gbhve_clrj
            7 -> R.mipmap.vekw_wmmwlg_jbsktj
            8 -> R.mipmap.qfgpf_ahizvim
            9 -> R.mipmap.lrpupxn_mblmwg
            10 -> R.mipmap.kggowgs_rsplns
            13 -> R.mipmap.zhufvr_dpxix
            14 -> R.mipmap.xvgpbi_aoli_aquayec
            15 -> R.mipmap.tccpyva_vvkt
            16 -> R.mipmap.ukzz_tziy
            17 -> R.mipmap.rlmaj_uueaxl
            18 -> R.mipmap.mvhwrxl_xxvuehi
            19 -> R.mipmap.xysg_inzm_coaw
            20 -> R.mipmap.glil_ilsib
            29, 35 -> R.mipmap.vhzrp_tlncrc
            30 -> R.mipmap.rdut_zotqvll_azvoh
            31 -> R.mipmap.rael_dmzgqn_fqoyk
            32 -> R.mipmap.mvhwrxl_xxvuehi
            33 -> R.mipmap.harjokx_lsvsntj_ambjtlv
            34 -> R.mipmap.zhufvr_dpxix
            36 -> R.mipmap.glil_ilsib
            44 -> R.mipmap.jjldndi_eenfgol
            45, 46 -> R.mipmap.gsgdvz_eeyk_oirvg
            else -> R.mipmap.dkuerwc_wqnzba
        }
    }

    /**
     * hf 天气代码对应的图标资源
     */
    @JvmStatic
    fun getHFWeatherIcon(code: Int): Int {
        // Uses a separate code table from the other provider but the same mipmap set; for example,
        // 1 and 30 share the resource used for moji code 0. Codes not listed, such as 9, 10 and
        // 42, return the default resource.
        return when (code) {
            1 -> R.mipmap.ncwdc_xckej
            30-> R.mipmap.ncwdc_xckej

            2 -> R.mipmap.vybxb_rzrml
            3 -> R.mipmap.vybxb_rzrml
            4 -> R.mipmap.vybxb_rzrml
            5 -> R.mipmap.vybxb_rzrml

            6 -> R.mipmap.egpvmct_dxvgabx
            35, 36, 37, 38 -> R.mipmap.egpvmct_dxvgabx

            7 -> R.mipmap.rael_dmzgqn_fqoyk
            8 -> R.mipmap.qbigyp_xnvs_uxku
            11 -> R.mipmap.gsgdvz_eeyk_oirvg
            12 -> R.mipmap.icrtll_cxyuz_drmxa

            13, 16 -> R.mipmap.harjokx_lsvsntj_ambjtlv
            31 -> R.mipmap.qbigyp_xnvs_uxku
            14, 17 -> R.mipmap.ukbpze_pxatxl_sigjlh
            15 -> R.mipmap.ackm_anqj
            18 -> R.mipmap.evqohj_ggfj_irpaujo
            39 -> R.mipmap.icrtll_cxyuz_drmxa

            19, 20, 21, 23 -> R.mipmap.xvgpbi_aoli_aquayec
            24 -> R.mipmap.tccpyva_vvkt
            22 -> R.mipmap.ukzz_tziy
            25, 26 -> R.mipmap.xysg_inzm_coaw
            29 -> R.mipmap.qxfjz_gbhve_clrj

            33 -> R.mipmap.rdut_zotqvll_azvoh
            34 -> R.mipmap.xzrdeoa_gmie_kicjq
            32 -> R.mipmap.dhij_ldeihde

            40 -> R.mipmap.ukbpze_pxatxl_sigjlh
            41 -> R.mipmap.ackm_anqj
            43 -> R.mipmap.zhufvr_dpxix
            44 -> R.mipmap.kubcmdx_xbmgkcw
            else -> R.mipmap.dkuerwc_wqnzba
        }
    }
}
