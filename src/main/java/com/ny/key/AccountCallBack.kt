/*
 * Callback with one method per account kind; only zijieInfro and error have no default body.
 */
package com.ny.key

/**
 * KeyInfro.getAcccount 按 atype 回传的各家账号（后台线程回调）
 */
interface AccountCallBack {
    fun zijieInfro(ak: String, sk: String)

    fun baiduInfro(ak: String, sk: String) {}

    fun callshowInfro(appKey: String) {}

    fun jishuInfro(appKey: String) {}

    fun error()
}
