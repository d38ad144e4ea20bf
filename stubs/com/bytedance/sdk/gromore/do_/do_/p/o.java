// Stand-in for the GroMore bridge's download listener conversion (msdk to open ad SDK).
package com.bytedance.sdk.gromore.do_.do_.p;

public class o implements com.bytedance.sdk.openadsdk.j.bh.do_.do_ {

    public static com.bytedance.sdk.openadsdk.j.bh.do_.do_ do__4(com.bytedance.msdk.api.p.do_ listener) {
        return listener == null ? null : new o();
    }
}
