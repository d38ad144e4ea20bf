// Stand-in for the ByteDance AppLog (Ocean Engine) SDK's start-up settings, as ReportManager.initTracker sets them.
package com.bytedance.applog;

public class InitConfig {

    /**
     * Every setting given to this stub is dropped.
     */
    public InitConfig(String appId, String channel) {
    }

    public void setUriConfig(int uriConfig) {
    }

    public void setImeiEnable(boolean enable) {
    }

    public void setAutoTrackEnabled(boolean enable) {
    }

    public void setLogEnable(boolean enable) {
    }

    public void setEnablePlay(boolean enable) {
    }
}
