// Stand-in for the open ad SDK's native ad interaction listener: click and show.
package com.bytedance.sdk.openadsdk.xv.do_.bh.do_;

import android.view.View;

import com.bytedance.sdk.openadsdk.j.bh.bh.y;

public interface do_ {

    void do__5(View view, y ad);

    void do__4(y ad);
}
