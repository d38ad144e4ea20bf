// Stand-in for the open ad SDK's native ad video listener.
package com.bytedance.sdk.openadsdk.kc.do_.bh.do_;

import com.bytedance.sdk.openadsdk.j.bh.bh.y;

public interface do_ {

    void do__5(y ad);

    void bh(y ad);

    void p(y ad);

    void o(y ad);

    void x(y ad);

    void do__6(int errorCode, int extraCode);

    void do__4(long current, long duration);
}
