/*
 * One page of PetData, with its page number, page size and total count.
 */
package com.zalvelia.plsiowux

data class Result(
    val list: List<PetData>,
    val page: Int,
    val pagesize: Int,
    val total: Int
)
