// Stand-in for the GroMore bridge's full-screen mediation manager over the ad info.
package com.bytedance.sdk.gromore.do_.do_.p;

import com.bytedance.sdk.gromore.do_.do_.x.gu;

public class y implements com.bytedance.sdk.openadsdk.mediation.manager.do_.bh.do_.o {

    public y(gu adInfo) {
    }
}
