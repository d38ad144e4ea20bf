package com.data.cache;

import com.weather.utils.SpUtils;
import com.zalvelia.plsiowux.ProvinceCities;

import java.util.List;

/**
 * 省市区数据的内存缓存，以及通知开关
 */
public class CityCache {

    public static final CityCache instance = new CityCache();

    private List<ProvinceCities> cityLists;

    public static CityCache getInstance() {
        return instance;
    }

    public List<ProvinceCities> getCityLists() {
        return cityLists;
    }

    public void setCityLists(List<ProvinceCities> cityLists) {
        this.cityLists = cityLists;
    }

    public boolean getPush() {
        return SpUtils.getBoolean("push");
    }

    public void setPush(boolean push) {
        SpUtils.set("push", push);
    }
}
