// Stand-in for the open ad SDK's live-stream ad manager: no live ads, every ad is in state 0.
package com.bytedance.sdk.openadsdk.core.live;

import com.bytedance.sdk.openadsdk.core.model.AdInfo;

public class LiveManager {

    private static final LiveManager INSTANCE = new LiveManager();

    public static LiveManager getInstance() {
        return INSTANCE;
    }

    public int getState(AdInfo adInfo) {
        return 0;
    }
}
