/*
 * Mutable menu entry pairing an optional name with an optional Int icon.
 */
package com.zalvelia.plsiowux

class MenuItem(
    var name: String? = null,
    var icon: Int? = null
)
