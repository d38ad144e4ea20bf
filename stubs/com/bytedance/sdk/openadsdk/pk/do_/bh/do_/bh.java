// Stand-in for the open ad SDK's native ad load listener: the ads, or an error.
package com.bytedance.sdk.openadsdk.pk.do_.bh.do_;

import com.bytedance.sdk.openadsdk.j.bh.bh.y;

import java.util.List;

public interface bh {

    void do__4(List<y> ads);

    void do__5(int code, String message);
}
