/*
 * Mutable card model: every constructor argument is optional and is assigned to a matching var.
 */
package com.zalvelia.plsiowux

class CardItem(
    name: String? = null,
    status: String? = null,
    bgrResource: Int = 0,
    resource: Int = 0,
    infro: String? = null
) {
    var name: String? = name
    var status: String? = status
    /**
     * Int resource ids default to 0 when omitted.
     */
    var bgrResource = bgrResource
    var resource = resource
    var infro: String? = infro
}
