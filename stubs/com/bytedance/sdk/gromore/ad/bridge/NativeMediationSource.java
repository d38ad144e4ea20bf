// Stand-in for the GroMore bridge's native mediation source: the loader and the ad it filled.
package com.bytedance.sdk.gromore.ad.bridge;

import com.bytedance.msdk.api.o.do_.p.do_;
import com.bytedance.msdk.p.o.s;

public class NativeMediationSource {

    public NativeMediationSource(s loader, do_ nativeAd) {
    }
}
