/*
 * Immutable value holding a name and a pic string, compared by both.
 */
package com.zalvelia.plsiowux

data class PetData(val name: String, val pic: String)
