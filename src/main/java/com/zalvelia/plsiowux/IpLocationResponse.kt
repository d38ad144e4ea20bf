package com.zalvelia.plsiowux

/**
 * IP 定位结果（var returnCitySN = {"cip": …, "cid": …, "cname": …}），cid 为城市编码
 */
class IpLocationResponse {
    /**
     * Only the city code is kept from the response.
     */
    var cid: String? = null
}
