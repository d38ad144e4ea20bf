// Stand-in for the GroMore bridge's native mediation manager.
package com.bytedance.sdk.gromore.bridge.ad.model;

import com.bytedance.sdk.gromore.ad.bridge.NativeMediationSource;

public class MediationManagerWrapper implements com.bytedance.sdk.openadsdk.mediation.manager.do_.bh.do_.x {

    public MediationManagerWrapper(NativeMediationSource source) {
    }
}
