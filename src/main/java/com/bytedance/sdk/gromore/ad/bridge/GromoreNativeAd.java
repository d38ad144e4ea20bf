/*
 * Wraps one mediation ad result (do_) so it can be handed out through the base type `s`. The
 * constructor registers two listeners on the wrapped ad that forward render, interaction and video
 * events to listeners the caller sets later. Those listeners are read when each event fires, so
 * the setters may run after construction. Getters delegate to the wrapped ad, falling back to 0,
 * "", null or -1 when it is null. Every view-registration overload funnels into do__28, which
 * installs an interaction callback before handing the views over. The e() flag splits template
 * from self-render handling, and v() caches the template view so p() and o() can measure it.
 */
package com.bytedance.sdk.gromore.ad.bridge;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.do__2;
import com.bytedance.msdk.api.o.do_.p.do_;
import com.bytedance.msdk.api.o.do_.p.x;
import com.bytedance.msdk.api.o.do_.s.vs;
import com.bytedance.msdk.api.o.do_.s.y;
import com.bytedance.sdk.gromore.bridge.ad.info.AdInfoAdapter;
import com.bytedance.sdk.gromore.bridge.ad.info.CustomVideoAdapter;
import com.bytedance.sdk.gromore.bridge.ad.model.GromoreImage;
import com.bytedance.sdk.gromore.bridge.ad.model.MediationManagerWrapper;
import com.bytedance.sdk.gromore.bridge.util.MediaExtraUtil;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.j.bh.bh.d;
import com.bytedance.sdk.openadsdk.mediation.bh.bh.s;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Adapts a mediation native ad to the open ad SDK's ad interface.
 */

public class GromoreNativeAd extends s {

    /**
     * The loader that produced this ad; it is used only to build the mediation source returned by
     * ao().
     */
    private com.bytedance.msdk.p.o.s sdkContext;
    private do_ mediationAd;
    /**
     * Set by do__19 and read at event time. Its render-specific callbacks reach it only when it is
     * the mediation `x` subtype.
     */
    private com.bytedance.sdk.openadsdk.xv.do_.bh.do_.p expressRenderListener;
    /**
     * Cached only by v() for template ads. p(), o() and the scale callback read it, so before v()
     * runs they see null.
     */
    private View adView;
    /**
     * Set by do__8 and read when each video event fires, so a listener set late misses earlier
     * events.
     */
    private com.bytedance.sdk.openadsdk.kc.do_.bh.do_.do_ videoListener;
    /**
     * Set by registerInteractionListener whenever views are registered through do__28 or do__17.
     */
    private com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ interactionListener;

    public GromoreNativeAd(com.bytedance.msdk.p.o.s sdkContext, do_ mediationAd) {
        this.sdkContext = sdkContext;
        this.mediationAd = mediationAd;
        initListeners();
    }

    /**
     * Runs once from the constructor and does nothing when mediationAd is null, so a wrapper
     * around a null ad never emits events.
     */
    private void initListeners() {
        if(mediationAd != null) {
            mediationAd.do__15(new x() {

                @Override
                public void do__7(View view, String tag, int depth) {
                    // Forwarded only when the render listener is the mediation `x` subtype; the
                    // plain listener type has no matching method.
                    if(expressRenderListener instanceof com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x) {
                        ((com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x)(expressRenderListener)).do__5(view, tag, depth);
                    }
                }

                @Override
                public void do__6(float scaleX, float scaleY) {
                    // Passes whatever view v() cached, which is null before v() has run for a
                    // template ad, and a fixed true as the last argument.
                    if(expressRenderListener!= null) {
                        expressRenderListener.do__4(adView, scaleX, scaleY,true);
                    }
                }

                @Override
                public void do__5(View view) {
                    if(expressRenderListener instanceof com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x) {
                        ((com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x)(expressRenderListener)).do__6();
                    }

                    // The same event reaches both the `x`-typed render listener and the
                    // interaction listener, with this wrapper passed as the ad.
                    if(interactionListener!= null) {
                        interactionListener.do__5(view, GromoreNativeAd.this);
                    }
                }

                @Override
                public void do__4() {
                    if(expressRenderListener instanceof com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x) {
                        ((com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x)(expressRenderListener)).bh();
                    }

                    if(interactionListener!= null) {
                        interactionListener.do__4(GromoreNativeAd.this);
                    }
                }
            });

            mediationAd.do__16(new y() {
                @Override
                public void ei() {
                    if(videoListener != null) {
                        videoListener.do__5(GromoreNativeAd.this);
                    }
                }

                @Override
                public void l() {
                    if(videoListener != null) {
                        videoListener.bh(GromoreNativeAd.this);
                    }
                }

                @Override
                public void vx() {
                    if(videoListener != null) {
                        videoListener.p(GromoreNativeAd.this);
                    }
                }

                @Override
                public void q() {
                    if(videoListener != null) {
                        videoListener.o(GromoreNativeAd.this);
                    }
                }

                @Override
                public void zy() {
                    if(videoListener != null) {
                        videoListener.x(GromoreNativeAd.this);
                    }
                }

                // Only the error's do__4 field is forwarded, always paired with -1. A null error
                // is dropped.
                @Override
                public void do__21(do__2 error) {
                    if(error != null) {
                        if(videoListener != null) {
                            videoListener.do__6(error.do__4, -1);
                        }
                    }
                }

                // Both long values are forwarded unchanged and in the same order.
                @Override
                public void do__22(long l, long l1) {
                    if(videoListener != null) {
                        videoListener.do__4(l, l1);
                    }
                }
            });
        }
    }

    @Override
    public void bh(Double price) {
    }

    @Override
    public void do__5(boolean mute) {
        if(mediationAd != null) {
            mediationAd.do__11(mute);
        }
    }

    @Override
    public void do__6(Bitmap bitmap, int uploadApkInfo) {
        if(mediationAd != null) {
            mediationAd.do__5(bitmap, uploadApkInfo);
        }
    }

    @Override
    public void do__7(com.bytedance.sdk.openadsdk.v.do_.bh.do_.do_ adTargetParam) {
        if(mediationAd != null) {
            mediationAd.do__6(adTargetParam);
        }
    }

    @Override
    public void do__8(com.bytedance.sdk.openadsdk.kc.do_.bh.do_.do_ videoListener) {
        this.videoListener = videoListener;
    }

    @Override
    public double do__9() {
        if(mediationAd != null) {
            return mediationAd.pk();
        }
        return 0;
    }

    @Override
    public com.bytedance.sdk.openadsdk.kc.do_.bh.bh.do_ bh() {
        // A new adapter is built on every call, even when mediationAd is null.
        return new CustomVideoAdapter(mediationAd);
    }

    /**
     * Template ads report the width of the rendered view.
     */
    @Override
    public int p() {
        // Until v() has cached the view, this returns 0, and Android's getWidth also gives 0
        // before layout. Self-render ads return px() instead. Example: for a template ad queried
        // before v(), the result is 0.
        if(mediationAd != null) {
            if(mediationAd.e()) {
                if(adView != null) {
                    return adView.getWidth();
                }
                return 0;
            } else {
                if(mediationAd != null) {
                    return mediationAd.px();
                }
            }
        }
        return 0;
    }

    /**
     * Template ads report the height of the rendered view.
     */
    @Override
    public int o() {
        // Follows the same rule as p(), using getHeight for template ads and h() for self-render
        // ads.
        if(mediationAd != null) {
            if(mediationAd.e()) {
                if(adView != null) {
                    return adView.getHeight();
                }
                return 0;
            } else {
                if(mediationAd != null) {
                    return mediationAd.h();
                }
            }
        }

        return 0;
    }

    @Override
    public d x() {
        if(mediationAd != null) {
            return mediationAd.v();
        }
        return null;
    }

    @Override
    public Bitmap gu() {
        if(mediationAd != null) {
            return mediationAd.kc();
        }
        return null;
    }

    @Override
    public String s() {
        // Falls back to an empty string rather than null, as r(), y() and yj() also do.
        if(mediationAd != null) {
            return mediationAd.x();
        }
        return "";
    }

    @Override
    public String r() {
        if(mediationAd != null) {
            return mediationAd.gu();
        }
        return "";
    }

    @Override
    public String y() {
        if(mediationAd != null) {
            return mediationAd.d();
        }
        return "";
    }

    @Override
    public int td() {
        if(mediationAd != null) {
            // The value of z() is cast to int before it is returned.
            return (int)mediationAd.z();
        }
        return 0;
    }

    @Override
    public int vs() {
        if(mediationAd != null) {
            return mediationAd.nr();
        }
        return 0;
    }

    @Override
    public int d() {
        // Both the wrapped ad and its o() object are checked, because kn() is read through o().
        if(mediationAd != null && mediationAd.o() != null) {
            return mediationAd.o().kn();
        }
        return 0;
    }

    @Override
    public String yj() {
        if(mediationAd != null) {
            return mediationAd.ro();
        }
        return "";
    }

    @Override
    public d f() {
        // Always returns an image object; when there is no wrapped ad, its url is "".
        return new GromoreImage(mediationAd != null ? mediationAd.s(): "");
    }

    @Override
    public List<d> z() {
        List<d> list = new ArrayList<>();
        List<String> imageUrlList = null;
        String imageUrl = null;
        if(mediationAd != null) {
            imageUrlList = mediationAd.j();
        }

        if(mediationAd != null) {
            imageUrl = mediationAd.r();
        }

        // A non-empty j() list wins, and each url is wrapped without a size. Only otherwise is the
        // single r() url used, with td() and vs() as its size. Example: if j() returns two urls,
        // the result is two images and r() is ignored. If j() is empty and r() is empty, the
        // result is an empty list.
        if(imageUrlList != null && imageUrlList.size() != 0) {
            for(String url : imageUrlList) {
                list.add(new GromoreImage(url));
            }
        } else {
            if(!TextUtils.isEmpty(imageUrl)) {
                list.add(new GromoreImage(imageUrl, mediationAd != null ? mediationAd.td() : 0, mediationAd != null ? mediationAd.vs() : 0));
            }
        }
        return list;
    }

    @Override
    public int j() {
        // Returns -1 when there is no wrapped ad, unlike the other int getters, which return 0.
        if(mediationAd != null) {
            return mediationAd.ih();
        }
        return -1;
    }

    @Override
    public int ro() {
        if(mediationAd != null) {
            return mediationAd.c();
        }
        return 0;
    }

    @Override
    public com.bytedance.sdk.openadsdk.j.bh.bh.o wg() {
        if(mediationAd != null) {
            return mediationAd.y();
        }
        return null;
    }

    @Override
    public com.bytedance.sdk.openadsdk.j.bh.bh.p uw() {
        // A new adapter is built on every call, even when mediationAd is null.
        return new AdInfoAdapter(mediationAd);
    }

    @Override
    public com.bytedance.sdk.openadsdk.j.bh.bh.x pk() {
        if(mediationAd != null) {
            return mediationAd.xv();
        }
        return null;
    }

    @Override
    public View v() {
        if(mediationAd != null) {
            // The template branch caches yj() in adView for p(), o() and the scale callback. The
            // self-render branch returns f() uncached, so adView keeps any earlier value.
            if(mediationAd.e()) {
                adView = mediationAd.yj();
                return adView;
            } else {
                return mediationAd.f();
            }
        }
        return null;
    }

    @Override
    public Map<String, Object> kc() {
        // Merges the maps from dh() and or() through MediaExtraUtil.merge. Without a wrapped ad,
        // the result is null rather than an empty map.
        if(mediationAd != null) {
            return MediaExtraUtil.merge(mediationAd.dh(), mediationAd.or());
        }
        return null;
    }

    @Override
    public com.bytedance.sdk.openadsdk.j.bh.bh.s do__10(Activity activity) {
        if(mediationAd != null) {
            return mediationAd.do__10(activity);
        }
        return null;
    }

    @Override
    public com.bytedance.sdk.openadsdk.j.bh.bh.s do__11(TTDislikeDialogAbstract dislikeDialog) {
        if(mediationAd != null) {
            return mediationAd.do__4(dislikeDialog);
        }
        return null;
    }

    /**
     * Only logs a warning under the tag TTMediationSDK when e() is true; callers continue
     * regardless.
     */
    private void warnIfTemplateAd() {
        if(mediationAd!= null && mediationAd.e()) {
            com.bytedance.msdk.do_.x.p.bh("TTMediationSDK", "当前广告为模版广告，不能使用自渲染接口进行渲染，请使用render进行渲染");
        }
    }

    /**
     * Uses the opposite condition to warnIfTemplateAd and is used by nr(); it also only logs.
     */
    private void warnIfSelfRenderAd() {
        if(mediationAd!= null && !mediationAd.e()) {
            com.bytedance.msdk.do_.x.p.bh("TTMediationSDK", "当前广告为自渲染广告，不能使用模版接口进行渲染，请使用registerViewForInteraction进行渲染");
        }
    }

    @Override
    public void bh(TTDislikeDialogAbstract dislikeDialog) {
        if(mediationAd != null) {
            mediationAd.do__13(dislikeDialog);
        }
    }

    @Override
    public void do__12(ViewGroup container, View clickView, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ adInteractionListener) {
        // A capacity-1 list holds the single view. The view lands in do__28's third parameter,
        // with null for the other lists and the logo.
        List<View> views = new ArrayList<>(1);
        views.add(clickView);
        do__28(container, null, views,null, null, null, adInteractionListener);
    }

    @Override
    public void do__13(ViewGroup container, List<View> clickViews, List<View> creativeViews, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ adInteractionListener) {
        // clickViews goes to do__28's third parameter and creativeViews to its fourth; the second
        // parameter is null.
        do__28(container, null, clickViews,creativeViews, null, null, adInteractionListener);
    }

    @Override
    public void do__14(ViewGroup container, List<View> clickViews, List<View> creativeViews, View logoView, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ adInteractionListener) {
        // Same argument placement as do__13, with logoView passed through as well.
        do__28(container, null, clickViews,creativeViews, null, logoView, adInteractionListener);
    }

    @Override
    public void do__26(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> triggerViews, View logoView, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ bhAdInteractionListener) {
        // clickViews, creativeViews and triggerViews fill do__28's second to fourth parameters,
        // and the long-click list is null.
        do__28(viewGroup,clickViews, creativeViews, triggerViews, null, logoView, bhAdInteractionListener);
    }

    @Override
    public void do__28(ViewGroup adContainer, List<View> clickViews, List<View> creativeViewList, List<View> screenClickViewList, List<View> longClickViewList, View logoView, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ adInteractionListener) {
        // The warning does not stop registration. The listener is stored and its callback
        // installed before the wrapped ad receives the views.
        warnIfTemplateAd();
        if(mediationAd != null) {
            registerInteractionListener(adInteractionListener);
            mediationAd.do__17(adContainer, clickViews, creativeViewList, screenClickViewList, longClickViewList, logoView);
        }
    }

    @Override
    public void do__17(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViewList, List<View> adLogoList, com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ interactionListener, com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.o mediationConfig) {
        warnIfTemplateAd();
        if(mediationAd != null) {
            registerInteractionListener(interactionListener);
            // mediationConfig is converted through vs.do__4 before it is passed on with the
            // activity.
            mediationAd.do__18(activity, viewGroup, clickViews, creativeViewList, adLogoList, vs.do__4(mediationConfig));
        }
    }

    /**
     * Each call stores the listener and installs a new `bh` callback through do__15, the same
     * method initListeners uses. That callback forwards only the do__5 and do__4 events, not the
     * render events. When mediationAd is null, even the listener is not stored.
     */
    private void registerInteractionListener(com.bytedance.sdk.openadsdk.xv.do_.bh.do_.do_ listener) {
        if(mediationAd != null) {
            this.interactionListener = listener;
            mediationAd.do__15(new com.bytedance.msdk.api.o.do_.p.bh() {
                @Override
                public void do__5(View view) {
                    if(expressRenderListener instanceof com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x) {
                        ((com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x)(expressRenderListener)).do__6();
                    }

                    if(interactionListener!= null) {
                        interactionListener.do__5(view, GromoreNativeAd.this);
                    }
                }

                @Override
                public void do__4() {
                    if(expressRenderListener instanceof com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x) {
                        ((com.bytedance.sdk.openadsdk.mediation.ad.do_.bh.do_.x)(expressRenderListener)).bh();
                    }

                    if(interactionListener!= null) {
                        interactionListener.do__4(GromoreNativeAd.this);
                    }
                }
            });
        }
    }

    @Override
    public void do__27(com.bytedance.sdk.openadsdk.j.bh.do_.bh downloadStatusController) {
        if(mediationAd != null) {
            mediationAd.do__7(downloadStatusController);
        }
    }

    @Override
    public void bh(Activity activity) {
        if(mediationAd != null) {
            mediationAd.bh(activity);
        }
    }

    @Override
    public void nr() {
        // The warning fires for non-template ads, but xt() is called regardless.
        warnIfSelfRenderAd();
        if(mediationAd != null) {
            mediationAd.xt();
        }
    }

    @Override
    public void do__18(Double biddingPrice, String winnerPlatform, String adn) {

    }

    @Override
    public void do__19(com.bytedance.sdk.openadsdk.xv.do_.bh.do_.p expressRenderListener) {
        this.expressRenderListener = expressRenderListener;
    }

    @Override
    public void do__20(Activity activity, com.bytedance.sdk.openadsdk.uw.do_.bh.do_.do_ callback) {
        // A null activity also skips the call, so the callback is never invoked.
        if(mediationAd != null && activity != null) {
            mediationAd.do__8(activity, callback);
        }
    }

    @Override
    public void do__21(String title) {
        if(mediationAd != null) {
            mediationAd.do__9(title);
        }
    }

    @Override
    public void do__22(com.bytedance.sdk.openadsdk.j.bh.do_.do_ downloadListener) {
    }

    @Override
    public void do__23(com.bytedance.sdk.openadsdk.kc.do_.bh.do_.bh mediaExtraInfo) {
    }

    @Override
    public void do__24(com.bytedance.sdk.openadsdk.xv.do_.bh.do_.bh winnerInfoReportListener) {
    }

    @Override
    public void do__25(Double aDouble) {
    }

    @Override
    public void xv() {
        if(mediationAd != null) {
            mediationAd.i();
        }
    }

    @Override
    public com.bytedance.sdk.openadsdk.mediation.manager.do_.bh.do_.x ao() {
        // A new wrapper and a new source are built on every call, pairing the loader kept from
        // construction with this ad.
        return new MediationManagerWrapper(new NativeMediationSource(sdkContext, mediationAd ));
    }
}
