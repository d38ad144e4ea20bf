// Stand-in for the GroMore (msdk) native ad the SDK fills a request with: a blank self-render ad.
package com.bytedance.msdk.p.o;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.o.do_.p.bh;
import com.bytedance.msdk.api.o.do_.p.do_;
import com.bytedance.msdk.api.o.do_.p.o;
import com.bytedance.msdk.api.o.do_.s.vs;
import com.bytedance.msdk.api.o.do_.s.y;
import com.bytedance.msdk.api.p_2;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Every method here ignores its arguments and returns a fixed empty value: null, zero, false, an
 * empty string, list or map, or a new blank View for the view getters. An ad from the public SDK
 * instead carries the served ad's content.
 */
class BlankNativeAd implements do_ {

    private final Context context;

    BlankNativeAd(Context context) {
        this.context = context;
    }

    @Override public void a() { }
    @Override public p_2 ao() { return null; }
    @Override public o bh() { return null; }
    @Override public void bh(boolean mute) { }
    @Override public int c() { return 0; }
    @Override public String d() { return ""; }
    @Override public Map<String, Object> dh() { return Collections.emptyMap(); }
    @Override public String do__14() { return ""; }
    @Override public void do__18(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> otherItems, vs config) { }
    @Override public void do__17(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> otherItems, List<View> views, View closeButton) { }
    @Override public void do__15(bh callback) { }
    @Override public void do__16(y videoAdListener) { }
    @Override public boolean e() { return false; }
    @Override public void ec() { }
    @Override public View f() { return new View(context); }
    @Override public boolean g() { return false; }
    @Override public String gu() { return ""; }
    @Override public int h() { return 0; }
    @Override public void i() { }
    @Override public int ih() { return 0; }
    @Override public List<String> j() { return Collections.emptyList(); }
    @Override public com.bytedance.msdk.api.o.do_.s.bh ji() { return null; }
    @Override public com.bytedance.msdk.bh.x o() { return null; }
    @Override public Map<String, Object> or() { return Collections.emptyMap(); }
    @Override public boolean p() { return false; }
    @Override public int px() { return 0; }
    @Override public String r() { return ""; }
    @Override public String ro() { return ""; }
    @Override public String s() { return ""; }
    @Override public boolean t() { return false; }
    @Override public int td() { return 0; }
    @Override public p_2 uw() { return null; }
    @Override public int vs() { return 0; }
    @Override public String wg() { return ""; }
    @Override public String x() { return ""; }
    @Override public void xt() { }
    @Override public View yj() { return new View(context); }
    @Override public double z() { return 0; }
    @Override public void do__11(boolean mute) { }
    @Override public void do__5(Bitmap bitmap, int uploadApkInfo) { }
    @Override public void do__6(com.bytedance.sdk.openadsdk.v.do_.bh.do_.do_ adTargetParam) { }
    @Override public void do__7(com.bytedance.sdk.openadsdk.j.bh.do_.bh downloadStatusController) { }
    @Override public void bh(Activity activity) { }
    @Override public void do__8(Activity activity, com.bytedance.sdk.openadsdk.uw.do_.bh.do_.do_ callback) { }
    @Override public void do__9(String title) { }
    @Override public void do__13(TTDislikeDialogAbstract dislikeDialog) { }
    @Override public com.bytedance.sdk.openadsdk.j.bh.bh.s do__10(Activity activity) { return null; }
    @Override public com.bytedance.sdk.openadsdk.j.bh.bh.s do__4(TTDislikeDialogAbstract dislikeDialog) { return null; }
    @Override public double pk() { return 0; }
    @Override public com.bytedance.sdk.openadsdk.j.bh.bh.d v() { return null; }
    @Override public Bitmap kc() { return null; }
    @Override public int nr() { return 0; }
    @Override public com.bytedance.sdk.openadsdk.j.bh.bh.o y() { return null; }
    @Override public com.bytedance.sdk.openadsdk.j.bh.bh.x xv() { return null; }
}
