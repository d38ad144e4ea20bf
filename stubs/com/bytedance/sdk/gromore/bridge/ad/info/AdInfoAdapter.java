// Stand-in for the GroMore bridge's native ad info adapter.
package com.bytedance.sdk.gromore.bridge.ad.info;

import com.bytedance.msdk.api.o.do_.p.do_;

public class AdInfoAdapter implements com.bytedance.sdk.openadsdk.j.bh.bh.p {

    public AdInfoAdapter(do_ nativeAd) {
    }
}
