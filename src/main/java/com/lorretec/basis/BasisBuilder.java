package com.lorretec.basis;

/**
 * 应用接入 SDK 时给出的参数，见 {@link BasisTask#init}
 */
public class BasisBuilder {

    private String app_domain = "";
    private String app_source = "";
    private String app_channel = "";
    private int app_type = 0;
    private String TTAppId = "";
    private boolean debug = false;
    private boolean needPreload = false;
    private boolean outLuckPositon = false;

    public String getApp_domain() {
        return app_domain;
    }

    public BasisBuilder setApp_domain(String app_domain) {
        this.app_domain = app_domain;
        return this;
    }

    public String getApp_source() {
        return app_source;
    }

    public BasisBuilder setApp_source(String app_source) {
        this.app_source = app_source;
        return this;
    }

    public String getApp_channel() {
        return app_channel;
    }

    public BasisBuilder setApp_channel(String app_channel) {
        this.app_channel = app_channel;
        return this;
    }

    public int getApp_type() {
        return app_type;
    }

    public BasisBuilder setApp_type(int app_type) {
        this.app_type = app_type;
        return this;
    }

    public String getTTAppId() {
        return TTAppId;
    }

    public BasisBuilder setTTAppId(String TTAppId) {
        this.TTAppId = TTAppId;
        return this;
    }

    public boolean isDebug() {
        return debug;
    }

    public BasisBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    /**
     * 预加载开关：配置就绪后预加载各广告位，展示后预加载下一条
     */
    public boolean isNeedPreload() {
        return needPreload;
    }

    public BasisBuilder setNeedPreload(boolean needPreload) {
        this.needPreload = needPreload;
        return this;
    }

    /**
     * 是否使用应用外广告位（BASIS_ELEVEN/TWELVE/THIRTEEN）
     */
    public boolean isOutLuckPositon() {
        return outLuckPositon;
    }

    public BasisBuilder setOutLuckPositon(boolean outLuckPositon) {
        this.outLuckPositon = outLuckPositon;
        return this;
    }
}
