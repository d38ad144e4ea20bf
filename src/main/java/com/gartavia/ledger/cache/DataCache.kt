package com.gartavia.ledger.cache

import android.content.Context
import android.util.Base64
import com.app.main.MainApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * 记账本地缓存：按 key 保存一组可序列化对象，存在设备上，重启后仍在
 */
class DataCache private constructor() {

    companion object {
        private const val FILE_NAME = "ledger_cache"
        private val instance = DataCache()

        @JvmStatic
        fun getInstance(): DataCache = instance
    }

    private val sp
        get() = MainApplication.CONTEXT.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE)

    /** 每次读出一份新的列表，改完后用 setDataList 存回；没存过时为 null */
    @Suppress("UNCHECKED_CAST")
    fun <T> getDataList(key: String): MutableList<T>? {
        val data = sp.getString(key, null) ?: return null
        ObjectInputStream(ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP))).use {
            return it.readObject() as MutableList<T>
        }
    }

    fun <T> setDataList(key: String, list: List<T>) {
        val bytes = ByteArrayOutputStream()
        ObjectOutputStream(bytes).use { it.writeObject(ArrayList(list)) }
        sp.edit().putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply()
    }
}
