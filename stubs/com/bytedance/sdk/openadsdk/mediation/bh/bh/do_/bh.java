// Stand-in for the open ad SDK's extended full-screen video listener: adds error and the mediation events.
package com.bytedance.sdk.openadsdk.mediation.bh.bh.do_;

public interface bh extends com.bytedance.sdk.openadsdk.nr.do_.bh.do_.do_ {

    void do__5(int code, String message);

    void gu();

    void s();

    void r();

    void do__6(com.bytedance.sdk.openadsdk.j.bh.do_.do_ downloadListener);
}
