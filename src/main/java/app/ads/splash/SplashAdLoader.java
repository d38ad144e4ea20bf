/*
 * Loads and shows a full-screen splash ad for the slot given by entry.getLuckId(), and reports
 * each stage through the inherited callback. load first tries a ready ad stored under that slot in
 * the shared AdCache map, and otherwise calls requestSplashAd, which shows the ad once it has
 * rendered. showSplashAd sets the listener that reports show, click and close, then puts the ad
 * view into the inherited container. Every failure path and the close event end in release, which
 * destroys the ad's mediation manager before the base class release.
 */
package app.ads.splash;

import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lorretec.basis.BasisTask;
import com.lorretec.provider.R;
import com.lorretec.utils.PlateStringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.ads.base.AdHolder;
import app.ads.loader.PriceCalc;
import app.ads.preload.PreloadUtils;
import app.ads.sdk.cache.AdCache;
import ads.pricing.AdPriceReporter;

public class SplashAdLoader extends AdHolder {
    public String logTag = "GMLoadSplash";

    public TTAdNative adNative;
    /**
     * Set either from the cache in load or on render success. release only destroys through it
     * when it is non-null, so a failed request that never produced an ad skips that step.
     */
    public CSJSplashAd splashAd;

    @Override
    public void load() {
        try {
            //加载广告回调给使用者
            if (callback != null)
                callback.reportStart(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId());

            AdPriceReporter.SharedHolder.instance.recordFirstLoadRequests();
            // show a cached splash ad for this slot if it is ready
            if (AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId()) != null && AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId()) instanceof CSJSplashAd) {

                splashAd = (CSJSplashAd) AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId());
                if (splashAd != null && splashAd.getMediationManager().isReady()) {
                    Log.e(logTag, "有缓存 to show");

                    // The slot entry is cleared before showing so the same ad object is not handed
                    // to a second load.
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                    showSplashAd(splashAd);
                    return;
                } else {
                    Log.e(logTag, "无缓存 isReady false");
                }
            } else {
                Log.e(logTag, "无缓存  adNativeLoader null");
            }

            // Reached both when nothing is cached and when the cached ad is not ready.
            // requestSplashAd then overwrites that unready entry with null.
            requestSplashAd();

        } catch (Exception e) {
            // Any exception thrown while reading the cache or starting the request is reported
            // with its message, and this holder is then ended through release.
            if (callback != null)
                callback.reportError(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), e.getMessage());

            release();
        }
    }

    public final void requestSplashAd() {
        // drop any cached ad for this slot before loading a new one
        AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
        // The requested image size is the whole screen: display width in pixels by the height from
        // PriceCalc.getScreenHeight.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entry.getLuckId())
                .setImageAcceptedSize(activity.getResources().getDisplayMetrics().widthPixels, PriceCalc.getScreenHeight(activity))
                .build();
        adNative = TTAdSdk.getAdManager().createAdNative(activity);
        // The ad is shown from onSplashRenderSuccess, not onSplashLoadSuccess, so a loaded ad that
        // fails to render is reported as an error instead of being displayed. 5000 is passed as
        // the load timeout.
        adNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d(logTag, "onSplashRenderSuccess");

                splashAd = csjSplashAd;
                showSplashAd(csjSplashAd);
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d(logTag, "onSplashRenderFail");

                if (callback != null)
                    callback.reportError(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), csjAdError.getMsg());

                release();
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.d(logTag, "onSplashLoadSuccess");
            }

            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d(logTag, "onSplashLoadFail");
                if (callback != null)
                    callback.reportError(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), csjAdError.getMsg());

                release();
            }
        }, 5000);

        // Runs right after the load is started, without waiting for any listener result.
        BasisTask.uploadJhCountEvent();
    }

    public void showSplashAd(CSJSplashAd mSplashAd) {
        // Set on both the cached path and the fresh path, so every ad shown reports through this
        // same listener.
        mSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
            @Override
            public void onSplashAdShow(CSJSplashAd csjSplashAd) {
                Log.d(logTag, "onSplashAdShow");

                // The slot is cleared before the preload below runs, so an ad that the preload
                // stores for this slot is not wiped by this show.
                AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                if (callback != null) {
                    MediationBaseManager mediationManager = csjSplashAd.getMediationManager();
                    if (mediationManager != null) {
                        // Show and price reports need the winning eCPM. If the mediation manager
                        // or the eCPM is missing, nothing is reported and no preload starts.
                        MediationAdEcpmInfo showEcpm = mediationManager.getShowEcpm();
                        if (showEcpm != null) {
                            callback.reportShow(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), showEcpm.getSdkName(), showEcpm.getSlotId(),
                                    PriceCalc.scalePrice(showEcpm.getEcpm(), "100", 1), showEcpm.getSdkName());

                            AdPriceReporter.SharedHolder.instance.reportPrice(1, PriceCalc.scalePrice(showEcpm.getEcpm(), "100", 1));

                            // preload the next splash ad when preloading is switched on
                            if (BasisTask.obBasisBuilder().isNeedPreload() && BasisTask.getPreKaiPSwitch() == 1
                                    && needPreload) {
                                PreloadUtils.preloadSplashAd(activity, entry, null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onSplashAdClick(CSJSplashAd csjSplashAd) {
                Log.d(logTag, "onSplashAdClick");

                if (callback != null)
                    callback.reportBackground(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId());
            }

            @Override
            public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                Log.d(logTag, "onSplashAdClose");

                if (callback != null)
                    callback.reportClosed(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId());

                //销毁
                release();
            }
        });

        // Without a container the ad view is never attached, although the listener above is still
        // set.
        if (container != null) {
            View splashView = mSplashAd.getSplashView();
            if (splashView != null) {
                // An Android View can have only one parent, so a splash view that is already
                // attached elsewhere is detached first, which keeps addView from throwing.
                ViewParent parent = splashView.getParent();
                if (parent instanceof ViewGroup) {
                    ViewGroup group = (ViewGroup) parent;
                    group.removeView(splashView);
                }
            }
            container.removeAllViews();
            container.addView(splashView);
        }
    }

    @Override
    public void release() {
        // The SDK ad's mediation manager is destroyed first, and the base class release runs after
        // it.
        if (splashAd != null && splashAd.getMediationManager() != null)
            splashAd.getMediationManager().destroy();

        super.release();
    }
}
