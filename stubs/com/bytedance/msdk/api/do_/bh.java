// Stand-in for the GroMore (msdk) ad request: the ad type and the ad unit id.
package com.bytedance.msdk.api.do_;

public class bh {

    public final int adType;
    public final String adUnitId;

    public bh(int adType, String adUnitId) {
        this.adType = adType;
        this.adUnitId = adUnitId;
    }
}
