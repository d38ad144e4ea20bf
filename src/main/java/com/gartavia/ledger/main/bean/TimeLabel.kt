/*
 * Holds a mutable time string, initialised from the constructor argument.
 */
package com.gartavia.ledger.main.bean

class TimeLabel(time: String) {
    var time=""
    init {
        this.time=time
    }
}
