/*
 * Immutable pet detail record mixing String descriptive fields with Int values such as beauty and
 * odour.
 */
package com.zalvelia.plsiowux

/**
 * Every property is non-null and has no default.
 */
data class ResultPet(
    val active: Int,
    val beauty: Int,
    val engname: String,
    val feed: String,
    val friendly: Int,
    val life: String,
    val lint: Int,
    val message: String,
    val name: String,
    val nation: String,
    val odour: Int,
    val pic: String,
    val pick: String,
    val price: String,
    val relative: String,
    val saliva: Int,
    val shout: Int,
    val sticky: Int
)
