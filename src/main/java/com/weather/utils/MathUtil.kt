/*
 * Doubles routed through BigDecimal. div rounds half-up to scale digits, so div(2.0, 3.0, 2) is
 * 0.67, and a zero divisor throws.
 */
package com.weather.utils

import java.math.BigDecimal
import java.math.RoundingMode

object MathUtil {

    fun div(a: Double, b: Double, scale: Int): Double =
        BigDecimal.valueOf(a).divide(BigDecimal.valueOf(b), scale, RoundingMode.HALF_UP).toDouble()

    fun sub(a: Double, b: Double): Double = BigDecimal.valueOf(a).subtract(BigDecimal.valueOf(b)).toDouble()
}
