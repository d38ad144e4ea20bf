/*
 * Picks distinct random positions from 0 until size.
 */
package com.app.main.location.adapter

import kotlin.random.Random

/**
 * 随机选出线路上有车的站点位置（约每四站一辆）
 */
object RandomIndexSelector {

    fun getRandomIndices(size: Int): Set<Int> {
        if (size <= 0) return emptySet()
        // Rounds up: size 5 gives 2, size 4 gives 1, size 1 gives 1.
        val count = (size + 3) / 4
        return (0 until size).shuffled(Random).take(count).toSet()
    }
}
