// Stand-in for the open ad SDK's settings: the video strategy switch (off until the settings set it).
package com.bytedance.sdk.openadsdk.core;

public class SdkSettings {

    private static final SdkSettings INSTANCE = new SdkSettings();

    private boolean strategyEnabled;

    public static SdkSettings getInstance() {
        return INSTANCE;
    }

    public boolean isStrategyEnabled() {
        return strategyEnabled;
    }

    public void setStrategyEnabled(boolean enabled) {
        strategyEnabled = enabled;
    }
}
