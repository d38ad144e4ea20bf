/*
 * Compares dot-separated version strings part by part, from left to right.
 */
package com.weather.utils

object VersionChecker {

    /** 远端版本号（点分）比本地新时为 true */
    fun isUpdata(local: String, remote: String): Boolean {
        val l = local.split(".")
        val r = remote.split(".")
        for (i in 0 until maxOf(l.size, r.size)) {
            // Missing or non-numeric parts count as 0, so 1.2 and 1.2.0 are equal, and remote 1.10
            // is newer than local 1.2.
            val a = l.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            val b = r.getOrNull(i)?.trim()?.toIntOrNull() ?: 0
            if (a != b) return b > a
        }
        return false
    }
}
