// Stand-in for the GroMore bridge's native ad custom video adapter.
package com.bytedance.sdk.gromore.bridge.ad.info;

import com.bytedance.msdk.api.o.do_.p.do_;

public class CustomVideoAdapter implements com.bytedance.sdk.openadsdk.kc.do_.bh.bh.do_ {

    public CustomVideoAdapter(do_ nativeAd) {
    }
}
