/*
 * Response wrapper carrying a message, one ResultPet payload and an Int status code.
 */
package com.zalvelia.plsiowux

data class PetResponse(
    val msg: String,
    val result: ResultPet,
    val status: Int
) {
    override fun toString(): String {
        return "PetResponse(msg=" + msg + ", result=" + result + ", status=" + status + ")"
    }
}
