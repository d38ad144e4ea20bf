/*
 * Turns Chinese text into lowercase pinyin without tones, and reduces pinyin to an uppercase index
 * letter, with "#" standing for anything outside A–Z.
 */
package com.weather.utils

import net.sourceforge.pinyin4j.PinyinHelper
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType

object PinyinUtils {

    private val format = HanyuPinyinOutputFormat().apply {
        caseType = HanyuPinyinCaseType.LOWERCASE
        toneType = HanyuPinyinToneType.WITHOUT_TONE
    }

    /** 汉字转拼音（小写、无声调），其它字符原样保留 */
    fun getPinYin(text: String?): String {
        val sb = StringBuilder()
        for (c in text ?: "") {
            val py = PinyinHelper.toHanyuPinyinStringArray(c, format)
            // A character with several readings uses the first one; when there is no reading, the
            // character is kept as it is.
            if (py.isNullOrEmpty()) sb.append(c) else sb.append(py[0])
        }
        return sb.toString()
    }

    /** 拼音首字母（大写），非字母为 "#" */
    fun getFirstLetter(pinyin: String?): String {
        // Null or empty input returns "#" before any letter check.
        val c = pinyin?.firstOrNull()?.uppercaseChar() ?: return "#"
        return if (c in 'A'..'Z') c.toString() else "#"
    }
}
