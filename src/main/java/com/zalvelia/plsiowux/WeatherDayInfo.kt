/*
 * Holds one day's forecast and can pass between Android components as a Parcelable. writeToParcel
 * writes a leading int and then every field in a fixed order. CREATOR.createFromParcel skips that
 * int and reads the fields back in the same order with the same types. Change both methods
 * together: a field added, removed or moved on one side only shifts every later read and mixes up
 * the values.
 */
package com.zalvelia.plsiowux

import android.os.Parcel
import android.os.Parcelable

/**
 * 文件描述：天气预告
 */
class WeatherDayInfo() : Parcelable {
    /** 周几  */
    var weekDay: String? = null
    var time: String? = null
    /**
     * 天气文字描述1
     */
    var weatherText1: String? = null
    /**
     * 天气文字描述2
     */
    var weatherText2: String? = null
    /**
     * 天气温度1
     */
    var tempDay = 0
    /**
     * 天气温度2
     */
    var tempNight = 0
    /**
     * 风向
     */
    var windDirection: String? = null
    /**
     * 风级
     */
    var windLevel: String? = null
    /**
     * 白天图标
     */
    var iconDay = 0
    /**
     * 夜间图标
     */
    var iconNight = 0
    var airLevel: String? = null
    var type = 0

    /**
     * Returns 0 because only strings and ints are written, with no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        // Writes 1 ahead of the fields; the reader discards it without checking it.
        out.writeInt(1)
        out.writeString(weekDay)
        out.writeString(time)
        out.writeString(weatherText1)
        out.writeString(weatherText2)
        out.writeInt(tempDay)
        out.writeInt(tempNight)
        out.writeString(windDirection)
        out.writeString(windLevel)
        out.writeInt(iconDay)
        out.writeInt(iconNight)
        out.writeString(airLevel)
        out.writeInt(type)
    }

    /**
     * Lists every field by name, for logging.
     */
    override fun toString(): String {
        return "WeatherDayInfo(weekDay=$weekDay, time=$time, weatherText1=$weatherText1, weatherText2=$weatherText2, tempDay=$tempDay, tempNight=$tempNight, windDirection=$windDirection, windLevel=$windLevel, iconDay=$iconDay, iconNight=$iconNight, airLevel=$airLevel, type=$type)"
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<WeatherDayInfo> = object : Parcelable.Creator<WeatherDayInfo> {
            // Array slots start null.
            override fun newArray(size: Int): Array<WeatherDayInfo?> {
                return arrayOfNulls(size)
            }

            override fun createFromParcel(source: Parcel): WeatherDayInfo {
                // Consumes the leading int so that the next read starts at weekDay.
                source.readInt()
                return WeatherDayInfo().apply {
                    weekDay = source.readString()
                    time = source.readString()
                    weatherText1 = source.readString()
                    weatherText2 = source.readString()
                    tempDay = source.readInt()
                    tempNight = source.readInt()
                    windDirection = source.readString()
                    windLevel = source.readString()
                    iconDay = source.readInt()
                    iconNight = source.readInt()
                    airLevel = source.readString()
                    type = source.readInt()
                }
            }
        }
    }
}
