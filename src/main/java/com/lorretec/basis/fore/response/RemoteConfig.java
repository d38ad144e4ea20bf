/*
 * Top-level server configuration that nests the channel switch settings, app settings, scene list
 * and app list alongside several counters. Every field is public with a plain getter and setter,
 * and no method validates or derives anything, so consumers read values as stored.
 */
package com.lorretec.basis.fore.response;

import com.lorretec.basis.fore.ent.BasisEntry;

import java.util.ArrayList;

/**
 * 服务器配置
 */
public class RemoteConfig {

    /**
     * All object fields, meaning the two lists and the two nested configs, default to null, so a
     * config that lacks them returns null from their getters.
     */
    public ArrayList<SceneItem> scene = null;//远端配置场景
    public int registPopIntervalTime = 0;//新用户注册弹窗间隔
    public ArrayList<BasisEntry> appLuck = null;//新应用列表
    public int registerPopFirstTime = 0;//新用户注册弹出开屏广告次数
    /**
     * This count is a long, while the sibling counters are ints.
     */
    public long registerVipPopFirstTime = 0;//新用户注册弹出vip次数
    public ChannelSwitchConfig channelSwitch = null;//渠道配置
    public AppConfig appConfig = null;//app配置
    /**
     * Both appLuckSource and useMediation are plain ints that default to 0, and no values are
     * checked here.
     */
    public int appLuckSource = 0;//获取应用列表来源
    public int useMediation = 0;//使用穿山甲聚合

    public AppConfig getAppConfig() {
        return appConfig;
    }

    /**
     * Returns the same list object that this config holds, so changes made through it show up for
     * every holder of this config.
     */
    public ArrayList<BasisEntry> getAppLuck() {
        return appLuck;
    }

    public int getAppLuckSource() {
        return appLuckSource;
    }

    public ChannelSwitchConfig getChannelSwitch() {
        return channelSwitch;
    }

    public int getRegistPopIntervalTime() {
        return registPopIntervalTime;
    }

    public int getRegisterPopFirstTime() {
        return registerPopFirstTime;
    }

    public long getRegisterVipPopFirstTime() {
        return registerVipPopFirstTime;
    }

    public ArrayList<SceneItem> getScene() {
        return scene;
    }

    public int getUseMediation() {
        return useMediation;
    }

    public void setAppConfig(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    public void setAppLuck(ArrayList<BasisEntry> appLuck) {
        this.appLuck = appLuck;
    }

    public void setAppLuckSource(int appLuckSource) {
        this.appLuckSource = appLuckSource;
    }

    public void setChannelSwitch(ChannelSwitchConfig channelSwitch) {
        this.channelSwitch = channelSwitch;
    }

    public void setRegistPopIntervalTime(int registPopIntervalTime) {
        this.registPopIntervalTime = registPopIntervalTime;
    }

    public void setRegisterPopFirstTime(int registerPopFirstTime) {
        this.registerPopFirstTime = registerPopFirstTime;
    }

    public void setRegisterVipPopFirstTime(long registerVipPopFirstTime) {
        this.registerVipPopFirstTime = registerVipPopFirstTime;
    }

    public void setScene(ArrayList<SceneItem> scene) {
        this.scene = scene;
    }

    public void setUseMediation(int useMediation) {
        this.useMediation = useMediation;
    }
}
