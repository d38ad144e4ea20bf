/*
 * Pairs a mutable string tag with an untyped, nullable data payload.
 */
package com.zalvelia.plsiowux

class TaggedData(tag: String) {
    var tag: String = tag
    var data: Any? = null
}
