/*
 * Keeps two lists in shared preferences as Gson JSON: a search history of bus lines, and favourite
 * bus lines grouped by city. Each writer reads the whole stored list through the busSerchList
 * getter or collectBusList, edits that copy, and writes the whole list back through setSearchList
 * or setCollectList. Changes made to a returned list are therefore not saved until one of those
 * writes runs. Two lines count as the same when their busLineId matches, and favourites are
 * matched to a city group by cityCode.
 */
package com.melravia.ouwyxass.rwyzhsjxa.location

import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.galrovio.main.location.model.BusLine
import com.galrovio.main.location.model.CityBusInfo
import com.weather.utils.SpUtils

object BusRecordStore {

    /**
     * 插入一条班次搜索记录
     * @param item item
     */
    fun insertBusSerch(item: BusLine) {

        // Removing every entry with the same busLineId before appending keeps one entry per line
        // and moves a repeated search to the end; e.g. stored [A, B] plus a new B gives [A, new
        // B].
        val allData = busSerchList
        val iterator = allData.iterator()
        while (iterator.hasNext()) {
            val busLine = iterator.next()
            if (busLine.busLineId == item.busLineId) {
                iterator.remove()
            }
        }
        allData.add(item)
        setSearchList(allData)
    }

    /**
     * An empty list is stored as an empty value rather than as a JSON array, and the getter's
     * TextUtils.isEmpty check reads that back as a new empty list.
     */
    private fun setSearchList(allData: List<BusLine>) {
        if (allData.isEmpty()) {
            SpUtils.set("busSerchList", "")
        } else {
            val gson = Gson()
            val jsonStr = gson.toJson(allData)
            SpUtils.set("busSerchList", jsonStr)
        }
    }

    /**
     * 获取所有班次搜索历史
     */
    @JvmStatic
    val busSerchList: ArrayList<BusLine>
        get() {
            // Parses the stored JSON on every read, so each call returns a new list and changes
            // made to it alter nothing stored.
            val jsonData = SpUtils.getString("busSerchList")
            if (TextUtils.isEmpty(jsonData)) {
                return ArrayList()
            }
            // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
            // BusLine objects rather than plain maps.
            val listType = object : TypeToken<List<BusLine>>() {

            }.type
            val gson = Gson()
            return gson.fromJson<ArrayList<BusLine>>(jsonData, listType)
        }

    /**
     * 清除班次搜索记录
     */
    @JvmStatic
    fun cleanBusSerchList() {
        // Clears the history by storing the same empty value that setSearchList writes for an
        // empty list.
        SpUtils.set("busSerchList", "")
    }

    /**
     * 收藏公交班次
     * @param item item
     */
    fun setBusCollect(item: BusLine) {
        val cityBusInfos = collectBusList()
        var isCityBusInfo = false
        // Every group whose cityCode equals the item's gets the item: its earlier entry with the
        // same busLineId is removed and the item is appended at the end.
        for (i in cityBusInfos.indices) {
            val cityBusInfo = cityBusInfos[i]
            if (cityBusInfo.cityCode.equals(item.cityCode)) {
                isCityBusInfo = true
                val iterator = cityBusInfo.busList.iterator()
                while (iterator.hasNext()) {
                    val busLine = iterator.next()
                    if (busLine.busLineId == item.busLineId) {
                        iterator.remove()
                    }
                }
                cityBusInfo.busList.add(item)
            }
        }
        // When no group exists for the city, a new group is built from the item's own city code
        // and name, holding only this line.
        if (!isCityBusInfo) {
            val busLineList = ArrayList<BusLine>()
            busLineList.add(item)
            val newCityBusInfo = CityBusInfo(item.cityCode, item.cityName, busLineList)
            cityBusInfos.add(newCityBusInfo)
        }
        setCollectList(cityBusInfos)
    }

    private fun setCollectList(allData: List<CityBusInfo>) {
        if (allData.isEmpty()) {
            SpUtils.set("collectBusList", "")
        } else {
            val gson = Gson()
            val jsonStr = gson.toJson(allData)
            SpUtils.set("collectBusList", jsonStr)
        }
    }

    /**
     * 取消收藏公交班次
     * @param item item
     */
    fun deleteBusCollect(item: BusLine) {
        val cityBusInfos = collectBusList()
        val iterator = cityBusInfos.iterator()
        while (iterator.hasNext()) {
            val cityBusInfo = iterator.next()
            // Only the line is removed, so a city group left with no lines stays in the stored
            // list.
            if (cityBusInfo.cityCode.equals(item.cityCode)) {
                val busLineIterator = cityBusInfo.busList.iterator()
                while (busLineIterator.hasNext()) {
                    val busLine = busLineIterator.next()
                    if (busLine.busLineId == item.busLineId) {
                        busLineIterator.remove()
                    }
                }
            }
        }
        setCollectList(cityBusInfos)
    }

    /**
     * 获取所有收藏的公交班次
     */
    @JvmStatic
    fun collectBusList(): ArrayList<CityBusInfo> {
        val jsonData = SpUtils.getString("collectBusList")
        if (TextUtils.isEmpty(jsonData)) {
            return ArrayList()
        }
        val listType = object : TypeToken<List<CityBusInfo>>() {

        }.type
        val gson = Gson()
        return gson.fromJson<ArrayList<CityBusInfo>>(jsonData, listType)
    }

    /**
     * 判断是否收藏了公交
     * @param cityCode   cityCode
     * @param busLineId busLineId
     */
    @JvmStatic
    fun judgeBusIsCollect(cityCode: String, busLineId: String): Boolean {
        // Scans every group without stopping early, so the result is true if any group with this
        // cityCode holds the busLineId.
        var code = false
        val cityBusInfos = collectBusList()
        for (i in cityBusInfos.indices) {
            val cityBusInfo = cityBusInfos[i]
            if (cityBusInfo.cityCode.equals(cityCode)) {
                for (j in cityBusInfo.busList.indices) {
                    val line = cityBusInfo.busList[j]
                    if (line.busLineId == busLineId) {
                        code = true
                    }
                }
            }
        }
        return code
    }

    /**
     * 获取收藏公交所属的城市名称
     * @param cityCode   cityCode
     * @param busLineId busLineId
     */
    @JvmStatic
    fun getBusCityName(cityCode: String, busLineId: String): String {
        // Returns the cityName of the last matching line found, or an empty string when nothing
        // matches or that line's cityName is null.
        var code = ""
        val cityBusInfos = collectBusList()
        for (i in cityBusInfos.indices) {
            val cityBusInfo = cityBusInfos[i]
            if (cityBusInfo.cityCode.equals(cityCode)) {
                for (j in cityBusInfo.busList.indices) {
                    val line = cityBusInfo.busList[j]
                    if (line.busLineId == busLineId) {
                        code = line.cityName ?: ""
                    }
                }
            }
        }
        return code
    }
}
