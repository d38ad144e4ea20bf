/*
 * Loads the province, city and district hierarchy from a bundled JSON asset, caches it in
 * CityCache, and answers lookups and name searches over it. It also keeps the user's saved city
 * list as a Gson JSON string under the "city_manager" key in SpUtils. Each read through
 * selectCitys returns a freshly parsed copy, so every mutating method reads the list, changes that
 * copy and writes it back with setCitys. Nothing changes until setCitys runs. The saved list is
 * capped at 10 entries: at most one location entry with cityId 1, and manual entries numbered from
 * the "city_id" counter starting at 2.
 */
package com.weather.utils

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zalvelia.plsiowux.AreaNode
import com.zalvelia.plsiowux.CityBase
import com.zalvelia.plsiowux.CityItem
import com.zalvelia.plsiowux.LocationInfo
import com.zalvelia.plsiowux.ProvinceCities
import com.app.main.MainApplication
import com.data.cache.CityCache
import java.io.BufferedReader
import java.io.InputStreamReader
import java.lang.reflect.Type
import java.util.Collections
import java.util.LinkedHashSet

/**
 * 城市相关工具类
 */
object CityUtils {

    /**
     * 从assets读取 所有 省与市与区 JSON 字符串
     */
    fun getJson(fileName: String?): String {
        val stringBuilder = StringBuilder()
        // Any failure, including a null fileName hitting the !! inside the try, is only printed,
        // and whatever was read before it is returned, possibly an empty string.
        try {
            val assetManager = MainApplication.CONTEXT.assets
            BufferedReader(
                InputStreamReader(
                    assetManager.open(fileName!!)
                )
            ).use { bf ->
                while (true) {
                    val line = bf.readLine() ?: break
                    // Lines are joined with no separator, which JSON parsing does not need.
                    stringBuilder.append(line)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * 获取省市区方法
     *
     * @return 所有的省到区3级联动数据
     */
    val list: List<ProvinceCities>?
        get() {
            // The asset is parsed only when the cache is null or empty, so every later lookup
            // reuses the cached hierarchy.
            var cityBase = CityCache.getInstance().cityLists
            if (cityBase == null || cityBase.isEmpty()) {
                // 从json read出来的list
                var citiesBase: List<ProvinceCities>? = null
                try {
                    // A TypeToken is needed because the generic List element type is erased at
                    // runtime and Gson could not otherwise build ProvinceCities objects.
                    val listType: Type = object : TypeToken<List<ProvinceCities>>() {}.type
                    val json = getJson("pca_202008_ft_v1.json")
                    citiesBase = Gson().fromJson(
                        json, listType
                    )
                    CityCache.getInstance().setCityLists(citiesBase)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // If parsing threw, citiesBase is still null, so null is returned and the next
                // call tries the asset again.
                cityBase = citiesBase
            }
            return cityBase
        }

    /**
     * Searches only the second (city) level of every province and does not stop at a match, so the
     * last matching node wins; returns "" when nothing matches or no data loaded.
     */
    fun findCityById(cid: String?): String {
        val list: List<ProvinceCities>? = list
        if (list == null || list.isEmpty()) {
            return ""
        }
        var cityName = ""
        for (province in list) {
            if (province.cityList != null) {
                val citybase: List<AreaNode> = province.cityList!!
                if (citybase.isEmpty()) {
                    continue
                }
                for (cityBase in province.cityList!!) {
                    if (TextUtils.equals(cid, cityBase.code)) {
                        // A matching node with a null name throws here.
                        cityName = cityBase.name!!
                    }
                }
            }
        }
        return cityName
    }

    /**
     * Same last-match scan, but over the saved list, returning the stored province+city+district
     * address string.
     */
    fun findCityManagerById(cid: String?): String {
        val cityItems = selectCitys
        if (cityItems.isEmpty()) {
            return ""
        }
        var address = ""
        for (item in cityItems) {
            if (TextUtils.equals(cid, item.code)) {
                address = item.address!!
            }
        }
        return address
    }

    /**
     * A new list is built on every call, so callers may change it without affecting later calls.
     */
    fun getHotCites(): List<CityItem> {
        val list: MutableList<CityItem> =
            ArrayList()
        list.add(CityItem("北京市", "110000"))
        list.add(CityItem("上海市", "310000"))
        list.add(CityItem("广州市", "440100"))
        list.add(CityItem("深圳市", "440300"))
        list.add(CityItem("天津市", "120000"))
        list.add(CityItem("杭州市", "330100"))
        list.add(CityItem("成都市", "510100"))
        list.add(CityItem("南京市", "320100"))
        list.add(CityItem("武汉市", "420100"))
        return list
    }

    fun insertCity(cityEntity: CityItem): Boolean {
        val cityItems = selectCitys
        // Refuses the insert once the saved list holds 10 entries; the caller gets false and
        // nothing is written.
        if (cityItems.size == 10) {
            return false
        }
        var id = SpUtils.getInt("city_id")
        // Ids come from a persisted counter: unset or 0 gives 2, a stored 5 gives 6. Id 1 is left
        // for the location entry that updateLocation writes. The counter is saved before the list,
        // so a consumed id is never reused.
        id = if (id < 1) 2 else id + 1
        cityEntity.cityId = id
        SpUtils.set("city_id", id)
        val it = cityEntity
        val defaultItem = cityItems.firstOrNull { item -> item.isDefault }
        // The first city saved when no entry is default becomes the default.
        if (defaultItem == null) {
            it.isDefault = true
        }
        val builder = StringBuilder()
        val province: String = it.province ?: ""
        val city: String = it.city ?: ""
        val district: String = it.district ?: ""
        // Nulls become empty strings, e.g. province "广东省", city "深圳市", district null gives
        // "广东省深圳市".
        val address = builder.append(province).append(city).append(district).toString()
        it.address = address
        // Manual entries go to the end, while updateLocation puts the location entry at the front.
        cityItems.add(it)
        setCitys(cityItems)
        val locationCity = cityItems.firstOrNull { item -> item.isLocation }
        val defaultCity = cityItems.firstOrNull { item -> item.isDefault }
        val set: MutableSet<String> = LinkedHashSet()
        if (locationCity != null) {
            if (!TextUtils.isEmpty(locationCity.city)) {
                set.add(locationCity.city!!)
            }
        }
        if (defaultCity != null) {
            if (TextUtils.isEmpty(defaultCity.city)) {
                if (!TextUtils.equals(
                        defaultCity.city,
                        locationCity?.city ?: ""
                    )
                ) {
                    set.add(defaultCity.city!!)
                }
            }
        }
        return true
    }

    /**
     * A missing or empty stored string yields a new empty ArrayList rather than null.
     */
    val selectCitys: MutableList<CityItem>
        get() {
            val json = SpUtils.getString("city_manager")
            if (TextUtils.isEmpty(json)) {
                return ArrayList()
            }
            val listType: Type = object : TypeToken<MutableList<CityItem>>() {}.type
            return Gson().fromJson(json, listType)
        }

    fun setCitys(list: List<CityItem>) {
        if (list.isEmpty()) {
            return
        }
        // An empty list is never written, so clearing the stored list must write "" directly, as
        // deleteCity does.
        val json = Gson().toJson(list)
        SpUtils.set("city_manager", json)
    }

    /**
     * 获取省市
     * @return 省市转换List
     */
    val province: List<CityBase>
        get() {
            // Copies each top-level province entry into a new list typed as CityBase; empty if the
            // hierarchy failed to load.
            val items: MutableList<CityBase> =
                ArrayList()
            val cityBaseList = list
            if (cityBaseList == null || cityBaseList.isEmpty()) {
                return items
            }
            for (cityBase in cityBaseList) {
                items.add(cityBase)
            }
            return items
        }

    /**
     * 获取全部的市名称
     * @return 获取全部的市名称数据集
     */
    val citys: List<CityItem>
        get() {
            // Flattens every city of every province into CityItem entries carrying the province
            // name and pinyin, then sorts them with CityComparator.
            val items: MutableList<CityItem> =
                ArrayList()
            val cityBaseList = list
            if (cityBaseList == null || cityBaseList.isEmpty()) {
                return items
            }
            for (province in cityBaseList) {
                val provinceName = province.name
                if (province.cityList != null) {
                    val citybase: List<AreaNode> = province.cityList!!
                    if (citybase.isEmpty()) {
                        continue
                    }
                    for (cityBase in province.cityList!!) {
                        // Each item takes the city node's name and code; district stays unset.
                        val cityItem = CityItem(cityBase.name, cityBase.code)
                        cityItem.province = provinceName
                        cityItem.pinyin = PinyinUtils.getPinYin(cityBase.name)
                        items.add(cityItem)
                    }
                }
            }
            Collections.sort(items, CityComparator())
            return items
        }

    /**
     * 获取省与市下面的区
     * @return 获取省与市下面的区
     */
    fun getDistricts(code: String): List<CityBase> {
        // Looks up a city by code across all provinces and returns its districts; stops at the
        // first province containing that code. A matched city with a null areaList throws, and an
        // unknown code gives an empty list.
        val items: MutableList<CityBase> =
            ArrayList()
        val cityBaseList = list
        if (cityBaseList == null || cityBaseList.isEmpty()) {
            return items
        }
        for (provinceCities in cityBaseList) {
            if (provinceCities.cityList == null) {
                continue
            }
            val citybase: List<AreaNode> = provinceCities.cityList!!
            if (citybase.isEmpty()) {
                continue
            }
            val cityBase = provinceCities.cityList!!.firstOrNull { item -> TextUtils.equals(code, item.code) }
            if (cityBase != null) {
                val areaBaseList = cityBase.areaList!!
                for (areaBase in areaBaseList) {
                    items.add(areaBase)
                }
                break
            }
        }
        return items
    }

    /**
     * 获取省下面的市
     * @return 获取省下面的市
     */
    fun getCitys(code: String): List<CityBase> {
        // Returns the cities of the province whose code matches. A matching province with a null
        // or empty city list is skipped without stopping, so a later province with the same code
        // can still supply cities.
        val items: MutableList<CityBase> =
            ArrayList()
        val cityBaseList = list
        if (cityBaseList == null || cityBaseList.isEmpty()) {
            return items
        }
        for (provinceCities in cityBaseList) {
            if (TextUtils.equals(code, provinceCities.code)) {
                if (provinceCities.cityList == null) {
                    continue
                }
                if (provinceCities.cityList!!.isEmpty()) {
                    continue
                }
                for (cityBase in provinceCities.cityList!!) {
                    items.add(cityBase)
                }
                break
            }
        }
        return items
    }

    /**
     * 获取自动感知的定位城市
     */
    fun queryLocationCity(): CityItem? {
        // Returns the first saved entry flagged isLocation, or null if none or the list is empty.
        val cityItems = selectCitys
        if (cityItems.isEmpty()) {
            return null
        }
        for (item in cityItems) {
            if (item.isLocation) {
                return item
            }
        }
        return null
    }

    /**
     * Returns 2 when the new city and district equal the stored location entry's, treating nulls
     * as "", so nothing is written. Returns 0 when the list is full and has no location entry to
     * replace. Otherwise it returns 1 after saving.
     */
    fun updateLocation(it: LocationInfo): Int {
        val cityItems = selectCitys
        val oldLocation = queryCity(cityItems)
        // The new location entry keeps the old one's default flag, so replacing a default location
        // keeps it default.
        var isDefault = oldLocation?.isDefault ?: false
        if (TextUtils.equals(
                it.city ?: "",
                oldLocation?.city ?: ""
            )
            && TextUtils.equals(
                it.district ?: "",
                oldLocation?.district ?: ""
            )
        ) {
            return 2
        }
        // It also becomes default when no saved entry is default.
        if (cityItems.isEmpty() || cityItems.none { item -> item.isDefault }) {
            isDefault = true
        }
        // A LocationInfo with a null city or code throws here, before the full-list check.
        val cityItem = CityItem(it.city!!, it.code!!)
        cityItem.province = it.province ?: ""
        cityItem.district = it.district ?: ""
        cityItem.isLocation = true
        // With an existing location entry the old one is removed before the new one is added, so
        // the size never grows past 10.
        if (cityItems.size == 10 && oldLocation == null) {
            return 0
        }
        if (oldLocation != null) {
            cityItems.remove(oldLocation)
        }
        // The location entry always uses id 1, which the insertCity counter never hands out.
        cityItem.cityId = 1
        cityItem.isDefault = isDefault
        cityItem.address = (cityItem.province ?: "") + (cityItem.city ?: "") + (cityItem.district ?: "")
        // Index 0 keeps the location entry first in the saved order.
        cityItems.add(0, cityItem)
        setCitys(cityItems)
        val defaultCity = cityItems.firstOrNull { item -> item.isDefault }
        if (!TextUtils.isEmpty(cityItem.city)) {
            Log.i("CityUtils", "${cityItem.city}")
            if (defaultCity != null) {
                if (!TextUtils.isEmpty(defaultCity.city)) {
                    defaultCity.city
                }
            }
        }
        return 1
    }

    /**
     * Same search as queryLocationCity but on a list the caller already holds, so updateLocation
     * works on the same copy it later edits and saves.
     */
    fun queryCity(list: List<CityItem>): CityItem? {
        if (list.isEmpty()) {
            return null
        }
        for (item in list) {
            if (item.isLocation)
                return item
        }
        return null
    }

    /**
     * Case-sensitive substring search over district and city names; an empty name matches every
     * node. For each city, matching districts are added first and then the city itself.
     */
    fun getCitesByName(name: String): List<CityItem> {
        val items: MutableList<CityItem> =
            ArrayList()
        val cityBaseList = list
        if (cityBaseList == null || cityBaseList.isEmpty()) {
            return items
        }
        for (province in cityBaseList) {
            if (province.cityList != null) {
                val citybase: List<AreaNode> = province.cityList!!
                if (citybase.isEmpty()) {
                    continue
                }
                for (cityBase in province.cityList!!) {
                    if (cityBase.areaList != null) {
                        val areaList: List<AreaNode> = cityBase.areaList!!
                        if (areaList.isNotEmpty()) {
                            for (areaBase in cityBase.areaList!!) {
                                if (areaBase.name!!.contains(name)) {
                                    // District hits keep the parent city's name but take the
                                    // district's code, with the district name in the district
                                    // field.
                                    val cityItem = CityItem(cityBase.name!!, areaBase.code!!)
                                    cityItem.district = areaBase.name!!
                                    cityItem.province = province.name
                                    items.add(cityItem)
                                }
                            }
                        }
                    }
                    // A city node with a null name throws here.
                    if (cityBase.name!!.contains(name)) {
                        val cityItem = CityItem(cityBase.name!!, cityBase.code!!)
                        cityItem.province = province.name
                        items.add(cityItem)
                    }
                }
            }
        }
        return items
    }

    /**
     * 删除
     */
    fun deleteCity(cityEntity: CityItem): Boolean {
        // Removes the entry whose cityId matches, the last one if several do. When no entry
        // matches, the list is rewritten unchanged and true is still returned. Any exception
        // returns false.
        try {
            val cityItems = selectCitys
            var cityItem: CityItem? = null
            for (item in cityItems) {
                if (item.cityId == cityEntity.cityId) {
                    cityItem = item
                }
            }
            if (cityItem != null) {
                cityItems.remove(cityItem)
            }
            if (cityItems.size > 0) {
                setCitys(cityItems)
            } else {
                // Written directly because setCitys skips empty lists and would leave the deleted
                // entry stored.
                SpUtils.set("city_manager", "")
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }
    /**
     * 更新
     */
    fun updateCity(cityEntity: CityItem): Boolean {
        // Clears every default flag and sets it only on the entry whose cityId matches, so at most
        // one default remains. If no id matches, no entry is default afterwards, yet true is
        // returned.
        try {
            val cityItems = selectCitys
            for (item in cityItems) {
                item.isDefault = false
                if (item.cityId == cityEntity.cityId) {
                    item.isDefault = true
                }
            }
            setCitys(cityItems)
            val locationCity = cityItems.firstOrNull { item -> item.isLocation
            }
            val defaultCity = cityItems.firstOrNull { item -> item.isDefault
            }
            val set: MutableSet<String> = LinkedHashSet()
            if (locationCity != null) {
                if (!TextUtils.isEmpty(locationCity.city)) {
                    set.add(locationCity.city!!)
                }
            }
            if (defaultCity != null) {
                if (TextUtils.isEmpty(defaultCity.city)) {
                    return true
                }
                if (!TextUtils.equals(
                        defaultCity.city,
                        locationCity?.city ?: ""
                    )
                ) {
                    set.add(defaultCity.city!!)
                }
            }
        } catch (e: Exception) {
            return false
        }
        return true
    }

    /**
     * Copies the weather display fields from cityEntity onto the saved entry with the same cityId
     * and saves the list; exceptions are swallowed.
     */
    fun updateCityBean(cityEntity: CityItem, isCurrenShow: Boolean = false) {
        try {
            val cityItems = selectCitys
            for (item in cityItems) {
                // Without braces this condition guards only the next line. With isCurrenShow true,
                // every entry is cleared and only the match is set, giving one shown city.
                // Otherwise the other entries keep their flags and the match takes cityEntity's
                // value.
                if (isCurrenShow)
                item.isCurrentShow = false
                if (item.cityId == cityEntity.cityId) {
                    item.isCurrentShow = if (isCurrenShow) true else cityEntity.isCurrentShow
                    item.iconId = cityEntity.iconId
                    item.weatherRange = cityEntity.weatherRange
                    item.type = cityEntity.type
                    item.weatherStatus = cityEntity.weatherStatus
                    item.airQuality = cityEntity.airQuality
                    item.tem = cityEntity.tem
                }
            }
            setCitys(cityItems)
        } catch (e: Exception) {
        }
    }


}
