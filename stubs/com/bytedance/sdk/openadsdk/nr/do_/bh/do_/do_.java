// Stand-in for the open ad SDK's full-screen video interaction listener: show, click, close, complete, skip.
package com.bytedance.sdk.openadsdk.nr.do_.bh.do_;

public interface do_ {

    void do__4();

    void bh();

    void p();

    void o();

    void x();
}
