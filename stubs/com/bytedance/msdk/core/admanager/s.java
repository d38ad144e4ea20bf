// Stand-in for the GroMore (msdk) full-screen video ad manager: loads a blank ad, showing it fires show then close.
package com.bytedance.msdk.core.admanager;

import android.app.Activity;
import android.content.Context;

import com.bytedance.msdk.api.o.do_.o.bh;
import com.bytedance.sdk.openadsdk.TTAdConstant;

public class s extends BaseAdManager {

    private com.bytedance.msdk.api.o.do_.o.do_ listener;

    public s(Context context, String adUnitId) {
        super(context, adUnitId);
    }

    public void do__31(com.bytedance.msdk.api.do_.bh request, bh callback) {
        load(callback::bh, callback::do__4, callback::do__5);
    }

    public void do__43(com.bytedance.msdk.api.o.do_.o.do_ listener) {
        this.listener = listener;
    }

    public void do__36(Activity activity) {
        if (listener != null) {
            show(listener::D_, listener::p_, listener::b_);
        }
    }

    public void bh(Activity activity, TTAdConstant.RitScenes scenes, String scenesId) {
        do__36(activity);
    }
}
