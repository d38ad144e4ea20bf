// Stand-in for the open ad SDK's native ad facade that the GroMore bridge's GromoreNativeAd extends.
package com.bytedance.sdk.openadsdk.mediation.bh.bh;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.j.bh.bh.d;

import java.util.List;
import java.util.Map;

public abstract class s implements com.bytedance.sdk.openadsdk.j.bh.bh.y {

    public abstract void bh(Double price);

    public abstract void do__5(boolean mute);

    public abstract void do__6(Bitmap bitmap, int uploadApkInfo);

    public abstract void do__7(com.bytedance.sdk.openadsdk.v.do_.bh.do_.do_ adTargetParam);

    public abstract void do__8(com.bytedance.sdk.openadsdk.kc.do_.bh.do_.do_ adListener);

    public abstract double do__9();

    public abstract com.bytedance.sdk.openadsdk.kc.do_.bh.bh.do_ bh();

    public abstract int p();

    public abstract int o();

    public abstract d x();

    public abstract Bitmap gu();

    public abstract String s();

    public abstract String r();

    public abstract String y();

    public abstract int td();

    public abstract int vs();

    public abstract int d();

    public abstract String yj();

    public abstract d f();

    public abstract List<d> z();

    public abstract int j();

    public abstract int ro();

    public abstract com.bytedance.sdk.openadsdk.j.bh.bh.o wg();

    public abstract com.bytedance.sdk.openadsdk.j.bh.bh.p uw();

    public abstract com.bytedance.sdk.openadsdk.j.bh.bh.x pk();

    public abstract View v();

    public abstract Map<String, Object> kc();

    public abstract com.bytedance.sdk.openadsdk.j.bh.bh.s do__10(Activity activity);

    public abstract com.bytedance.sdk.openadsdk.j.bh.bh.s do__11(TTDislikeDialogAbstract dislikeDialog);

    public abstract void bh(TTDislikeDialogAbstract dislikeDialog);

    public abstract void do__12(ViewGroup container, View clickView, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ adInteractionListener);

    public abstract void do__13(ViewGroup container, List<View> clickViews, List<View> creativeViews, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ adInteractionListener);

    public abstract void do__14(ViewGroup container, List<View> clickViews, List<View> creativeViews, View logoView, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ adInteractionListener);

    public abstract void do__26(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> triggerViews, View logoView, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ bhAdInteractionListener);

    public abstract void do__28(ViewGroup adContainer, List<View> clickViews, List<View> creativeViewList, List<View> screenClickViewList, List<View> longClickViewList, View logoView, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ adInteractionListener);

    public abstract void do__17(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViewList, List<View> adLogoList, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ interactionListener, com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.o mediationConfig);

    public abstract void do__27(com.bytedance.sdk.openadsdk.j.bh.do_.bh downloadStatusController);

    public abstract void bh(Activity activity);

    public abstract void nr();

    public abstract void do__18(Double biddingPrice, String winnerPlatform, String adn);

    public abstract void do__19(com.bytedance.sdk.openadsdk.xv.do_.bh.do_.p interactionListener);

    public abstract void do__20(Activity activity, com.bytedance.sdk.openadsdk.uw.do_.bh.do_.do_ callback);

    public abstract void do__21(String title);

    public abstract void do__22(com.bytedance.sdk.openadsdk.j.bh.do_.do_ downloadListener);

    public abstract void do__23(com.bytedance.sdk.openadsdk.kc.do_.bh.do_.bh mediaExtraInfo);

    public abstract void do__24(com.bytedance.sdk.openadsdk.xv.do_.bh.do_.bh winnerInfoReportListener);

    public abstract void do__25(Double aDouble);

    public abstract void xv();

    public abstract com.bytedance.sdk.openadsdk.mediation.manager.do_.bh.do_.x ao();
}
