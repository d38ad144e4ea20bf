/*
 * Loads a province, city and area tree from a JSON asset, caches it through CityCache, and answers
 * lookups over it: name by code, province list, cities of a province, areas of a city, and
 * substring search. It also keeps the user's chosen cities as a Gson-serialised CityItem list
 * under the "city_manager" key in SpUtils. Every method that changes that list reads a fresh copy
 * with getSelectCitys, edits it in memory and writes it back with setCitys, so no list state lives
 * in this object between calls. updateLocation keeps the located city at id 1 and index 0, while
 * insertCity hands out ids from 2 upward using the "city_id" counter.
 */
package com.weather.utils

import android.content.res.AssetManager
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

/**
 * 城市区号查找工具类
 */
object CityCodeLookup {
    /**
     * 读取城市信息
     */
    fun getJson(fileName: String?): String {
        // Lines are appended without separators, so the result is the asset's text with line
        // breaks dropped, which JSON parsing does not need.
        val stringBuilder: StringBuilder = StringBuilder()
        try {
            val assetManager: AssetManager = MainApplication.CONTEXT.assets
            // A null fileName makes the !! throw, and a missing asset makes open throw; both land
            // in the catch below.
            BufferedReader(InputStreamReader(assetManager.open(fileName!!))).use { bf ->
                var line: String?
                while ((bf.readLine().also { line = it }) != null) {
                    stringBuilder.append(line)
                }
            }
        } catch (e: java.lang.Exception) {
            // After any failure the method still returns whatever was read before it, often an
            // empty string.
            e.printStackTrace()
        }
        return stringBuilder.toString()
    }

    /**
     * 城市区域数据缓存
     */
    val list: List<ProvinceCities>?
        get() {
            // The cache is consulted first; a null or empty cache causes the asset to be parsed
            // again on every access until a non-empty list is stored.
            var provinceCitiesList: MutableList<ProvinceCities>? =
                CityCache.instance.getCityLists()
            if (provinceCitiesList == null || provinceCitiesList.size == 0) {
                //解析数据
                provinceCitiesList = null
                try {
                    val listType: Type =
                        object : TypeToken<List<ProvinceCities?>?>() {}.type
                    var result: String = getJson("pca_202008_ft_v1.json")
                    // Gson returns null for an empty string, so an unreadable asset leaves this
                    // getter returning null and callers must check for it.
                    provinceCitiesList = Gson().fromJson(result, listType)
                    CityCache.instance.setCityLists(provinceCitiesList)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
            return provinceCitiesList
        }

    /**
     * 通过城市id查询城市名称
     */
    fun findCityById(cid: String?): String {
        // Only the second level (each province's cityList) is searched, not provinces or their
        // areas; an unmatched code returns "".
        var cityName: String = ""
        var provinceCitiesList = list
        if (provinceCitiesList != null && provinceCitiesList.size > 0) {
            // The loops never break, so if several nodes share a code the last one's name is
            // returned.
            for (provinceCities in provinceCitiesList) {
                if (provinceCities.cityList != null) {
                    if (provinceCities.cityList != null && provinceCities.cityList!!
                            .size > 0
                    ) {
                        for (areaNode in provinceCities.cityList!!) {
                            if (TextUtils.equals(cid, areaNode.code)) {
                                cityName = areaNode.name!!
                            }
                        }
                    }
                }
            }
        }
        return cityName
    }

    /**
     * 通过城市id查询城市地址
     */
    fun findCityManagerById(cid: String?): String {
        // Searches the saved list rather than the asset tree; the last entry with a matching code
        // wins, and "" is returned when none matches.
        var address: String = ""
        var cityItems = getSelectCitys()
        if (cityItems != null && cityItems.size > 0) {
            for (cityItem in cityItems) {
                if (TextUtils.equals(cid, cityItem.code)) {
                    address = cityItem.address!!
                }
            }
        }
        return address
    }

    /**
     * 热门城市
     */
    val hotCites: MutableList<CityItem>
        get() {
            // A new list is built on each access, so a caller can change it without affecting
            // later calls.
            var hotCityItems: MutableList<CityItem> = ArrayList<CityItem>()
            hotCityItems.add(CityItem("上海市", "310000"))
            hotCityItems.add(CityItem("北京市", "110000"))
            hotCityItems.add(CityItem("杭州市", "330100"))
            hotCityItems.add(CityItem("成都市", "510100"))
            hotCityItems.add(CityItem("广州市", "440100"))
            hotCityItems.add(CityItem("深圳市", "440300"))
            hotCityItems.add(CityItem("武汉市", "420100"))
            hotCityItems.add(CityItem("重庆市", "500000"))
            hotCityItems.add(CityItem("西安市", "610100"))
            hotCityItems.add(CityItem("香港特别行政区", "810000"))
            hotCityItems.add(CityItem("南京市", "320100"))
            hotCityItems.add(CityItem("三亚市", "460200"))
            hotCityItems.add(CityItem("厦门市", "350200"))
            hotCityItems.add(CityItem("长沙市", "430100"))
            hotCityItems.add(CityItem("苏州市", "320500"))
            hotCityItems.add(CityItem("天津市", "120000"))
            hotCityItems.add(CityItem("澳门特别行政区", "820000"))
            hotCityItems.add(CityItem("郑州市", "410100"))
            hotCityItems.add(CityItem("青岛市", "370200"))
            hotCityItems.add(CityItem("哈尔滨市", "230100"))
            return hotCityItems
        }

    /**
     * 插入一个城市
     */
    fun insertCity(cityEntity: CityItem): Boolean {
        //查询当前已选的城市，最多10个
        var cityItemMaxList = getSelectCitys()
        // The saved list is capped at 10 entries; at the cap the method returns false before the
        // id counter is touched.
        if (cityItemMaxList != null && cityItemMaxList.size == 10) {
            return false
        }
        // The counter yields ids from 2 upward: a stored value of 0 gives id 2, a stored 5 gives
        // 6. Id 1 is left to the located city set by updateLocation, and ids are not reused after
        // a delete.
        val id1: Int = SpUtils.getInt("city_id")
        var id: Int = 0
        //判断当前是不是第一条数据插入
        if (id1 < 1) {
            id = 2
        } else {
            id = id1 + 1
        }
        cityEntity.cityId = id
        SpUtils.set("city_id", id)
        var existingDefault = cityItemMaxList.firstOrNull() { cityItem -> cityItem.isDefault }
        // The new entry becomes the default only when no saved entry is already flagged default.
        if (existingDefault == null) {
            //当前没有默认城市时插入的这条数据作为默认数据
            cityEntity.isDefault = true
        }
        // Missing parts become "", so province "A", city null and district "C" give the address
        // "AC".
        cityEntity.address =
            (cityEntity.province ?: "") + (cityEntity.city ?: "") + (cityEntity.district ?: "")
        cityItemMaxList.add(cityEntity)
        setCitys(cityItemMaxList)
        var locationCity = cityItemMaxList.firstOrNull() { cityItem -> cityItem.isLocation }
        var defaultCity = cityItemMaxList.firstOrNull() { cityItem -> cityItem.isDefault }
        var citySet = mutableSetOf<String>()
        citySet.apply {
            if (locationCity != null && !TextUtils.isEmpty(locationCity.city)) {
                add(locationCity.city!!)
            }
            if (defaultCity != null && TextUtils.isEmpty(defaultCity.city)) {
                if (!TextUtils.equals(
                        defaultCity.city,
                        if (locationCity != null) locationCity.city ?: "" else ""
                    )
                ) {
                    add(defaultCity.city!!)
                }
            }
        }
        return true
    }

    /**
     * An absent or empty stored string yields a new empty list; otherwise each call parses a new
     * list, so edits persist only through setCitys.
     */
    fun getSelectCitys(): MutableList<CityItem> {
        var selectcitys = SpUtils.getString("city_manager")
        if (TextUtils.isEmpty(selectcitys)) {
            return mutableListOf()
        }
        val listType: Type = object : TypeToken<MutableList<CityItem?>?>() {}.type
        return Gson().fromJson(selectcitys, listType)
    }

    /**
     * 保存城市列表
     */
    fun setCitys(cityItems: MutableList<CityItem>) {
        // An empty list is never written, which is why deleteCity stores "" itself when the last
        // city is removed.
        if (cityItems.isEmpty()) {
            return
        }
        SpUtils.set("city_manager", Gson().toJson(cityItems))
    }

    /**
     * 获取所有省份
     */
    val province: MutableList<CityBase>
        get() {
            // Returns the top-level province nodes as CityBase, or an empty list when the tree
            // could not be loaded.
            var provinceList: MutableList<CityBase> = mutableListOf()
            var provinces = list
            if (provinces == null || provinces.isEmpty()) {
                return provinceList
            }
            for (p in provinces) {
                provinceList.add(p)
            }
            return provinceList
        }

    /**
     * The first province whose code matches and that has cities is copied and the loop stops; a
     * matching province with no cities does not stop the scan.
     */
    fun getCitys(code: String): MutableList<CityBase> {
        var cityList: MutableList<CityBase> = mutableListOf()
        var provinces = list
        if (provinces == null || provinces.isEmpty()) {
            return cityList
        }
        for (p in provinces) {
            if (TextUtils.equals(code, p.code)) {
                if (p.cityList != null && p.cityList!!
                        .size > 0
                ) {
                    for (citys: AreaNode in p.cityList!!) {
                        cityList.add(citys)
                    }
                    break
                }
            }
        }
        return cityList
    }

    /**
     * Looks the code up among the cities of every province and copies the areas of the first
     * match; the matched city's areaList must not be null.
     */
    fun getDistricts(code: String): MutableList<CityBase> {
        var cityList: MutableList<CityBase> = mutableListOf()
        var provinces = list
        if (provinces == null || provinces.isEmpty()) {
            return cityList
        }
        for (p in provinces) {
            if (p.cityList == null || p.cityList!!
                    .size <= 0
            ) {
                continue
            }
            val firstOrNull = p.cityList!!
                .firstOrNull() { areaNode -> TextUtils.equals(code, areaNode.code) }
            if (null == firstOrNull) {
                continue
            }
            for (citys: AreaNode in firstOrNull.areaList!!) {
                cityList.add(citys)
            }
            break
        }
        return cityList
    }


    /**
     * Logs the saved list, then returns its first entry flagged as location, or null when there is
     * none.
     */
    fun queryLocationCity(): CityItem? {
        val currentCityList = getSelectCitys()
        println("当前的城市数据" + GsonUtils.objectToString(currentCityList))
        if (currentCityList != null && currentCityList.size > 0) {
            for (cityEntity in currentCityList) {
                if (cityEntity.isLocation) {
                    return cityEntity
                }
            }
        }
        return null
    }

    /**
     * 更新当前定位的城市
     */
    fun updateLocation(locationCity: LocationInfo): Int {
        // Return values: 2 when the location is unchanged, 0 when the list is full and holds no
        // located entry, 1 when the new location was stored.
        val currentCityList = getSelectCitys()
        var isDefaultSelect: Boolean = false
        // The old located entry's default flag is carried over so that replacing it does not lose
        // the default.
        val clinetLocation = queryCity(currentCityList)
        if (clinetLocation != null) {
            isDefaultSelect = clinetLocation.isDefault
        }
        //城市和区域相同的时候不需要更新
        if (TextUtils.equals(
                locationCity.city ?: "",
                clinetLocation?.city ?: ""
            ) && TextUtils.equals(
                locationCity.district ?: "",
                clinetLocation?.district ?: ""
            )
        ) {
            // Nulls compare as "", so with no located entry a location whose city and district are
            // both null or empty also returns 2 and nothing is stored.
            return 2
        }
        //当前未选中的时候默认选着当前为选中
        if (currentCityList.isEmpty()) {
            isDefaultSelect = true
        } else if (currentCityList.firstOrNull() { cityItem -> cityItem.isDefault } == null) {
            // With an empty list, or no entry flagged default, the new located entry becomes the
            // default.
            isDefaultSelect = true
        }
        // The incoming city and code must be non-null here or the !! throws.
        var cityItem = CityItem(locationCity.city!!, locationCity.code!!)
        cityItem.province = locationCity.province ?: ""
        cityItem.district = locationCity.district ?: ""
        cityItem.isLocation = true
        //先删除掉上次定位的城市
        if (currentCityList != null && currentCityList.size == 10 && clinetLocation == null) {
            // Replacing an existing located entry keeps the count unchanged, so only a full list
            // with no located entry is refused.
            return 0
        }
        if (clinetLocation != null) {
            currentCityList.remove(clinetLocation)
        }
        // The located city always takes id 1 and index 0, so it stays first after each update.
        cityItem.cityId = 1
        cityItem.isDefault = isDefaultSelect
        cityItem.address =
            (cityItem.province ?: "") + (cityItem.city ?: "") + (cityItem.district ?: "")
        currentCityList.add(0, cityItem)
        setCitys(currentCityList)
        //查询默认
        var firstNode = currentCityList.firstOrNull() { cityItem -> cityItem.isDefault }
        if (!TextUtils.isEmpty(cityItem.city)) {
            Log.i("CityUtils", "" + cityItem.city)
            if (firstNode != null) {
                if (!TextUtils.isEmpty(firstNode.city)) {

                    firstNode.city
                }
            }
        }
        return 1
    }

    /**
     * 查询当前定位的城市
     */
    fun queryCity(currentLocation: List<CityItem>): CityItem? {
        // Returns the first entry flagged as location; an empty list or no flagged entry gives
        // null.
        if (currentLocation.size > 0) {
            for (location in currentLocation) {
                if (location.isLocation) {
                    return location
                }
            }
        }
        return null
    }

    /**
     * 模糊搜索城市
     */
    fun getCitesByName(cityName: String): MutableList<CityItem> {
        // For each city, its matching areas are added first as CityItem(city name, area code) with
        // district set, then the city itself if its name matches. A text matching both gives area
        // entries before the city entry. An empty search text matches every node because
        // contains("") is true.
        var cityItems: MutableList<CityItem> = mutableListOf()
        var provinces = list
        if (provinces != null && provinces.size > 0) {
            for (p in provinces) {
                if (p.cityList != null && p.cityList!!
                        .size > 0
                ) {
                    for (citys: AreaNode in p.cityList!!) {
                        if (citys.areaList != null && citys.areaList!!
                                .size > 0
                        ) {
                            for (city: AreaNode in citys.areaList!!) {
                                // Every area and city name must be non-null, or the !! throws
                                // while scanning.
                                val cityName1 = city.name!!
                                if (cityName1.contains(cityName)) {
                                    cityItems.add(CityItem(citys.name!!, city.code!!).apply {
                                        district = city.name!!
                                        province = p.name
                                    })
                                }
                            }
                        }
                        val cityName1 = citys.name!!
                        if (cityName1.contains(cityName)) {
                            cityItems.add(CityItem(citys.name!!, citys.code!!).apply {
                                province = p.name
                            })
                        }
                    }
                }
            }
        }
        return cityItems
    }


    /**
     * 删除城市
     */
    fun deleteCity(cityEntity: CityItem): Boolean {

        try {
            // Entries are matched by cityId; if several match, only the last is removed. An id
            // with no match still returns true, and only an exception returns false.
            val currentCityList = getSelectCitys()
            var currentSelete: CityItem? = null
            for (location in currentCityList) {
                if (location.cityId == cityEntity.cityId) {
                    currentSelete = location
                }
            }
            if (currentSelete != null) {
                currentCityList.remove(currentSelete)
            }
            if (currentCityList.size > 0) {
                setCitys(currentCityList)
            } else {
                // Written directly because setCitys skips empty lists and would otherwise leave
                // the old entries stored.
                SpUtils.set("city_manager", "")
            }
            return true
        } catch (e: java.lang.Exception) {
            return false
        }
    }

    /**
     * 更新城市数据
     */
    fun updateCity(cityEntity: CityItem): Boolean {
        // Exactly the entries whose cityId matches become default and all others are cleared; if
        // no id matches, no entry is left default, so the next insert or location update becomes
        // the default.
        try {
            val currentCityList = getSelectCitys()
            for (location in currentCityList) {
                location.isDefault = false
                if (location.cityId == cityEntity.cityId) {
                    location.isDefault = true
                }
            }
            //更新城市
            setCitys(currentCityList)
            //查询定位
            var clinetLocation = currentCityList.firstOrNull() { cityItem -> cityItem.isLocation }
            //查询默认
            var isDefaultLocation = currentCityList.firstOrNull() { cityItem -> cityItem.isDefault }
            var citySet = mutableSetOf<String>()
            citySet.apply {
                if (clinetLocation != null && !TextUtils.isEmpty(clinetLocation.city)) {
                    add(clinetLocation.city!!)
                }
                if (isDefaultLocation != null && !TextUtils.isEmpty(isDefaultLocation.city)) {
                    if (!TextUtils.equals(
                            isDefaultLocation.city,
                            if (clinetLocation != null) clinetLocation.city ?: "" else ""
                        )
                    ) {
                        add(isDefaultLocation.city!!)
                    }
                }
            }
            return true
        } catch (e: java.lang.Exception) {
            return false
        }
    }

    /**
     * 更新城市的显示信息
     */
    fun updateCityBean(cityItem: CityItem,isCurrenShow:Boolean=false) {
        // With isCurrenShow true every entry's current-show flag is cleared and only the matching
        // entry gets it, so one entry is shown at a time. With false, the matching entry takes the
        // flag from the argument.
        try {
            val currentCityList = getSelectCitys()
            for (location in currentCityList) {
                if (isCurrenShow){
                    location.isCurrentShow=false
                }
                //更新数据
                if (location.cityId == cityItem.cityId) {
                    location.isCurrentShow = if (isCurrenShow)true else cityItem.isCurrentShow
                    // Icon, weather range and type are copied from the argument onto the stored
                    // entry with the same cityId.
                    location.iconId = cityItem.iconId
                    location.weatherRange = cityItem.weatherRange
                    location.type = cityItem.type
                }
            }
            // If reading or writing throws, the exception is swallowed and the stored list is left
            // as it was.
            setCitys(currentCityList)
        } catch (e: java.lang.Exception) {
        }
    }

}
