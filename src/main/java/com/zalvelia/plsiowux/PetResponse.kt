package com.zalvelia.plsiowux

data class PetResponse(
    val msg: String,
    val result: ResultPet,
    val status: Int
) {
    override fun toString(): String {
        return "RWIZKXHTAQ(msg=" + msg + ", result=" + result + ", status=" + status + ")"
    }
}
