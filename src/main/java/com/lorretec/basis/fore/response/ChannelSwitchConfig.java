/*
 * Holds one channel's switch settings as public fields with plain getters and setters: three
 * descriptive strings, then a run of int flags. Nothing in the class validates or links the
 * fields. Each setter simply overwrites one field, and because the fields are public, code can
 * also write them directly without going through the setters.
 */
package com.lorretec.basis.fore.response;

public class ChannelSwitchConfig {
    /**
     * The three strings start as empty rather than null, so a reader can call string methods on
     * them, unless a setter has stored null.
     */
    public String channelCode = "";//渠道code值
    public String channelName = "";//渠道名
    public String appVersion = "";//app版本
    /**
     * Each flag documented as 0 or 1 is an int, not a boolean, and no code here restricts it to
     * those two values. A stored 2 or -1 comes back unchanged from its getter, so a caller
     * comparing with == 1 treats such values as off.
     */
    public int channelSwitchStatus = 0;//（0-关闭，1-打开）
    public int protocolStatus = 0;//（0-关闭，1-打开）
    public int installStatus = 0;//（0-关闭，1-打开）
    /**
     * The hasTag and noTag fields come in pairs per feature (app, desktop, icon, install, device
     * management, wallpaper), but they are independent, so nothing stops both fields of a pair
     * being 1 or both being 0.
     */
    public int hasTagApp = 0;//带app推广标（0-关闭，1-打开）
    public int hasTagDesktop = 0;//带桌面推广标（0-关闭，1-打开）
    public int noTagApp = 0;//不带app推广标（0-关闭，1-打开）
    public int noTagDesktop = 0;//不带桌面推广标（0-关闭，1-打开）
    public int hasTagIcon = 0;//带图标推广标（0-关闭，1-打开）
    public int hasTagInstall = 0;//带安装推广标（0-关闭，1-打开）
    public int noTagIcon = 0;//不带图标推广标（0-关闭，1-打开）
    public int noTagInstall = 0;//不带安装推广标（0-关闭，1-打开）
    public int hasTagDeviceMag = 0;//带设备管理推广标（0-关闭，1-打开）
    public int noTagDeviceMag = 0;//不带设备管理推广标（0-关闭，1-打开）
    /**
     * payChannel has no documented value range here, and its default of 0 is just the int default
     * written out.
     */
    public int payChannel = 0;//支付方式
    public int hasTagWallpaper = 0;//带壁纸推广标（0-关闭，1-打开）
    public int noTagWallpaper = 0;//不带壁纸推广标（0-关闭，1-打开）
    /**
     * Like payChannel, openScreenSwitch has no documented values beyond its name, and it starts at
     * 0.
     */
    public int openScreenSwitch = 0;//开屏广告开关

    /**
     * The getters from here on return each field as stored, with no defaulting or conversion.
     */
    public String getAppVersion() {
        return appVersion;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getChannelSwitchStatus() {
        return channelSwitchStatus;
    }

    public int getHasTagApp() {
        return hasTagApp;
    }

    public int getHasTagDesktop() {
        return hasTagDesktop;
    }

    public int getHasTagDeviceMag() {
        return hasTagDeviceMag;
    }

    public int getHasTagIcon() {
        return hasTagIcon;
    }

    public int getHasTagInstall() {
        return hasTagInstall;
    }

    public int getHasTagWallpaper() {
        return hasTagWallpaper;
    }

    public int getInstallStatus() {
        return installStatus;
    }

    public int getNoTagApp() {
        return noTagApp;
    }

    public int getNoTagDesktop() {
        return noTagDesktop;
    }

    public int getNoTagDeviceMag() {
        return noTagDeviceMag;
    }

    public int getNoTagIcon() {
        return noTagIcon;
    }

    public int getNoTagInstall() {
        return noTagInstall;
    }

    public int getNoTagWallpaper() {
        return noTagWallpaper;
    }

    public int getOpenScreenSwitch() {
        return openScreenSwitch;
    }

    public int getPayChannel() {
        return payChannel;
    }

    public int getProtocolStatus() {
        return protocolStatus;
    }

    /**
     * The setters accept any value, including null for the strings, with no checks.
     */
    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setChannelCode(String channelCode) {
        this.channelCode = channelCode;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelSwitchStatus(int channelSwitchStatus) {
        this.channelSwitchStatus = channelSwitchStatus;
    }

    public void setHasTagApp(int hasTagApp) {
        this.hasTagApp = hasTagApp;
    }

    public void setHasTagDesktop(int hasTagDesktop) {
        this.hasTagDesktop = hasTagDesktop;
    }

    public void setHasTagDeviceMag(int hasTagDeviceMag) {
        this.hasTagDeviceMag = hasTagDeviceMag;
    }

    public void setHasTagIcon(int hasTagIcon) {
        this.hasTagIcon = hasTagIcon;
    }

    public void setHasTagInstall(int hasTagInstall) {
        this.hasTagInstall = hasTagInstall;
    }

    public void setHasTagWallpaper(int hasTagWallpaper) {
        this.hasTagWallpaper = hasTagWallpaper;
    }

    public void setInstallStatus(int installStatus) {
        this.installStatus = installStatus;
    }

    public void setNoTagApp(int noTagApp) {
        this.noTagApp = noTagApp;
    }

    public void setNoTagDesktop(int noTagDesktop) {
        this.noTagDesktop = noTagDesktop;
    }

    public void setNoTagDeviceMag(int noTagDeviceMag) {
        this.noTagDeviceMag = noTagDeviceMag;
    }

    public void setNoTagIcon(int noTagIcon) {
        this.noTagIcon = noTagIcon;
    }

    public void setNoTagInstall(int noTagInstall) {
        this.noTagInstall = noTagInstall;
    }

    public void setNoTagWallpaper(int noTagWallpaper) {
        this.noTagWallpaper = noTagWallpaper;
    }

    public void setOpenScreenSwitch(int openScreenSwitch) {
        this.openScreenSwitch = openScreenSwitch;
    }

    public void setPayChannel(int payChannel) {
        this.payChannel = payChannel;
    }

    public void setProtocolStatus(int protocolStatus) {
        this.protocolStatus = protocolStatus;
    }
}
