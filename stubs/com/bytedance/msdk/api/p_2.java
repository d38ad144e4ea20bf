// Stand-in for the GroMore (msdk) eCPM info of one ad: network, slot and price.
package com.bytedance.msdk.api;

public class p_2 {

    public final String sdkName;
    public final String slotId;
    public final String ecpm;

    public p_2(String sdkName, String slotId, String ecpm) {
        this.sdkName = sdkName;
        this.slotId = slotId;
        this.ecpm = ecpm;
    }
}
