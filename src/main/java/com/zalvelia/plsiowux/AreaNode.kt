/*
 * Tree node extending CityBase; its children live in areaList, which stays null until assigned.
 */
package com.zalvelia.plsiowux

class AreaNode : CityBase() {
    // 子结点
    var areaList: List<AreaNode>? = null
}
