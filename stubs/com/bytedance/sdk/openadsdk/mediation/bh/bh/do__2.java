// Stand-in for the open ad SDK's ad slot as the GroMore bridge reads it: the ad unit id.
package com.bytedance.sdk.openadsdk.mediation.bh.bh;

public class do__2 {

    private final String adUnitId;

    public do__2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public String o() {
        return adUnitId;
    }

    public String px() {
        return adUnitId;
    }
}
