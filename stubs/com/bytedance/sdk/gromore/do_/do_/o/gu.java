// Stand-in for the GroMore bridge's eCPM info read from the msdk one (all null without one).
package com.bytedance.sdk.gromore.do_.do_.o;

import com.bytedance.msdk.api.p_2;
import com.bytedance.sdk.gromore.do_.do_.bh_2;

public class gu implements bh_2 {

    private final p_2 info;

    public gu(p_2 info) {
        this.info = info;
    }

    @Override
    public String getSdkName() {
        return info == null ? null : info.sdkName;
    }

    @Override
    public String getSlotId() {
        return info == null ? null : info.slotId;
    }

    @Override
    public String getEcpm() {
        return info == null ? null : info.ecpm;
    }
}
