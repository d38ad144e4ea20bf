package com.galrovio.main.location.model

/**
 * 当前城市已切换（1 定位，2 城市列表，3 搜索结果，4 热门城市）
 */
class CityChangedEvent(var type: Int)
