// Stand-in for the open ad SDK's full-screen video ad facade that the GroMore adapters extend.
package com.bytedance.sdk.openadsdk.mediation.bh.bh;

import android.app.Activity;

import com.bytedance.sdk.openadsdk.TTAdConstant;

import java.util.Map;

public abstract class y {

    public abstract void do__5(com.bytedance.sdk.openadsdk.nr.do_.bh.do_.do_ adDelegate);

    public abstract void do__6(com.bytedance.sdk.openadsdk.j.bh.do_.bh callback);

    public abstract void do__18(Double price, String variable, String value);

    public abstract void bh(Double price);

    public abstract void do__25(Double price);

    public abstract void do__22(com.bytedance.sdk.openadsdk.j.bh.do_.do_ adListener);

    public abstract int do__7();

    public abstract void do__8(Activity activity);

    public abstract void do__4(Activity activity, TTAdConstant.RitScenes scenes, String scenesId);

    public abstract int p();

    public abstract long o();

    public abstract Map<String, Object> bh();

    public abstract com.bytedance.sdk.openadsdk.mediation.manager.do_.bh.do_.o x();
}
