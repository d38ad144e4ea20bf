// Stand-in for the open ad SDK's full-screen video load callback: cached, loaded, error, cached with the ad.
package com.bytedance.sdk.openadsdk.pk.do_.bh.do_;

import com.bytedance.sdk.openadsdk.mediation.bh.bh.y;

public interface o {

    void do__4();

    void bh(y ad);

    void do__5(int code, String message);

    void do__6(y ad);
}
