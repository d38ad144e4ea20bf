/*
 * Persists schedule events and categories as Gson JSON lists in preferences, each list under its
 * own key. Every operation reads the whole list, changes it in memory and writes it all back, so
 * each call round-trips the full JSON with no caching. Entries are matched by id. Inserts drop any
 * stored entry with the same id before appending, and updates copy fields onto the stored match.
 * An empty list is stored as an empty string, which the getters read back as a new empty list.
 */
package com.app.main.schedule.utils

import android.text.TextUtils
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renrino.app.schedule.model.ScheduleEvent
import com.renrino.app.schedule.model.SelectableItem
import com.common.utils.PreferenceUtils

object ScheduleStore {

    /**
     * Acts as an upsert: a replaced event moves to the end of the list.
     */
    fun insertSchedule(item: ScheduleEvent) {
        var scheduleList = getScheduleList()
        val iterator = scheduleList.iterator()
        while (iterator.hasNext()) {
            val scheduleEvent = iterator.next()
            if (scheduleEvent.id==item.id){
                // Removes every match, so duplicate ids collapse into the one new entry.
                iterator.remove()
            }
        }
        scheduleList.add(item)
        setScheduleList(scheduleList)
    }


    @JvmStatic
    fun getScheduleList():ArrayList<ScheduleEvent> {
        var sourceJson = PreferenceUtils.getString("ddnz_schedule")
        // A missing or empty stored value yields a fresh empty list; this pairs with
        // setScheduleList writing an empty string.
        if (TextUtils.isEmpty(sourceJson))
            return  ArrayList<ScheduleEvent>()
        // The anonymous TypeToken subclass keeps the element type for Gson, which builds an
        // ArrayList for a List type.
        val listType = object : TypeToken<List<ScheduleEvent>>() {}.type
        val  scheduleEventList:ArrayList<ScheduleEvent>  = Gson()
            .fromJson<ArrayList<ScheduleEvent>>(sourceJson, listType)

        return  scheduleEventList


    }


    /**
     * Deletes every stored event whose id equals item.id; no other field is compared.
     */
    fun deleteScheduleList(item:ScheduleEvent) {
        var scheduleList = getScheduleList()
        val iterator = scheduleList.iterator()
        while (iterator.hasNext()) {
            val scheduleEvent = iterator.next()
            if (scheduleEvent.id==item.id){
                iterator.remove()
            }
        }

        setScheduleList(scheduleList)
    }

    private fun setScheduleList(scheduleList: List<ScheduleEvent>) {
        if (scheduleList.isEmpty()) {
            // An empty list is written as an empty string rather than "[]".
            PreferenceUtils.set("ddnz_schedule", "")
        } else {
            val gson = Gson()
            PreferenceUtils.set("ddnz_schedule", gson.toJson(scheduleList))
        }
    }


    /**
     * Copies the listed fields onto the stored event with the same id; fields not assigned here,
     * such as days and timeInMinutes, keep their stored values. With no match the list is
     * rewritten unchanged.
     */
    fun updateSchedule(item: ScheduleEvent) {
        Log.e("updateSchedule",item.iSign.toString())

        var scheduleList = getScheduleList();
        val iterator = scheduleList.iterator()
        while (iterator.hasNext()) {
            val scheduleEvent = iterator.next()
            if (scheduleEvent.id == item.id) {
                scheduleEvent.date = item.date
                scheduleEvent.id = item.id
                scheduleEvent.content = item.content

                scheduleEvent.beginYear = item.beginYear
                scheduleEvent.beginMonth = item.beginMonth
                scheduleEvent.beginDay = item.beginDay
                scheduleEvent.beginHour = item.beginHour
                scheduleEvent.beginMinute = item.beginMinute

                scheduleEvent.endYear = item.endYear
                scheduleEvent.endMonth = item.endMonth
                scheduleEvent.enDay = item.enDay
                scheduleEvent.endHour = item.endHour
                scheduleEvent.endMinute = item.endMinute



                // The reminder list is taken as a whole, so removed reminders do not survive the
                // update.
                scheduleEvent.remindList = item.remindList


                scheduleEvent.repeatSetting = item.repeatSetting
                scheduleEvent.categoryId = item.categoryId

                scheduleEvent.remarksString = item.remarksString

                scheduleEvent.iSign = item.iSign


            }
        }
        setScheduleList(scheduleList)
    }


    /**
     * Returns a freshly deserialized object; changes to it are not stored until passed to
     * updateSchedule or insertSchedule.
     */
    fun getScheduleWithId(id:Int): ScheduleEvent? {
        var scheduleEventList = getScheduleList()
        val iterator = scheduleEventList.iterator()
        while (iterator.hasNext()) {
            val scheduleEvent = iterator.next()
            if (scheduleEvent.id==id){
                return scheduleEvent
            }
        }
        return null
    }

    /**
     * Leaves the list empty, so setScheduleList stores an empty string.
     */
    fun clearSchedule() {
        var scheduleList = getScheduleList()
        val iterator = scheduleList.iterator()
        while (iterator.hasNext()) {
            val scheduleEvent = iterator.next()
            iterator.remove()
        }
        setScheduleList(scheduleList)
    }


    // Adds a category, replacing any stored one with the same id.
    fun insertCategory(item: SelectableItem) {
        var categoryList = getCategoryList()
        val iterator = categoryList.iterator()
        while (iterator.hasNext()) {
            val category = iterator.next()
            if (category.id==item.id){
                iterator.remove()
            }
        }
        categoryList.add(item)
        setCategoryList(categoryList)
    }

    @JvmStatic
    fun getCategoryList():ArrayList<SelectableItem> {
        var sourceJson = PreferenceUtils.getString("ddnz_schedule_category")
        if (TextUtils.isEmpty(sourceJson))
            return  ArrayList<SelectableItem>()
        val listType = object : TypeToken<List<SelectableItem>>() {}.type
        val  list:ArrayList<SelectableItem>  = Gson().fromJson<ArrayList<SelectableItem>>(sourceJson, listType)
        return  list
    }


    private fun setCategoryList(scheduleList: List<SelectableItem>) {
        if (scheduleList.isEmpty()) {
            PreferenceUtils.set("ddnz_schedule_category", "")
        } else {
            val gson = Gson()
            PreferenceUtils.set("ddnz_schedule_category", gson.toJson(scheduleList))
        }
    }


    /**
     * Copies only data from item and sets isChecked to true whatever item.isChecked holds.
     */
    fun updateCategory(item: SelectableItem) {
        var list = getCategoryList();
        val iterator = list.iterator()
        while (iterator.hasNext()) {
            val category = iterator.next()
            if (category.id == item.id) {
                category.id = item.id
                category.data = item.data
                category.isChecked = true

            }
        }
        setCategoryList(list)
    }


    /**
     * Like getScheduleWithId, returns a new deserialized copy or null when no category has the id.
     */
    fun getCategoryWithId(id:Int): SelectableItem? {
        var categoryList = getCategoryList()
        val iterator = categoryList.iterator()
        while (iterator.hasNext()) {
            val category = iterator.next()
            if (category.id==id){
                return category
            }
        }
        return null
    }

}
