// Stand-in for the open ad SDK's mediation express render listener: render failure, click, show.
package com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_;

import android.view.View;

public interface x extends com.bytedance.sdk.openadsdk.xv.do_.bh.do_.p {

    void do__5(View view, String message, int code);

    void do__6();

    void bh();
}
