/*
 * Loads and shows a full-screen video ad through the TTAdSdk mediation layer, using
 * entry.getLuckId() as the slot id. load() first tries a ready ad from AdCache. Otherwise
 * requestAd() fetches one and shows it once the video is cached. showAd() attaches an interaction
 * listener that forwards show, click and close events to the callback, reports the shown eCPM and
 * may start the next preload. Load errors, closes and an unusable activity end in release().
 */
package app.ads.interstitial;

import android.util.Log;

import com.lorretec.basis.BasisTask;
import com.lorretec.provider.R;
import com.lorretec.utils.PlateStringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;

import app.ads.base.AdHolder;
import app.ads.loader.PriceCalc;
import app.ads.preload.PreloadUtils;
import app.ads.sdk.cache.AdCache;
import ads.pricing.AdPriceReporter;

public class TtInterstitialAd extends AdHolder {
    /**
     * Set from the cache, onFullScreenVideoAdLoad or onFullScreenVideoCached(ad); showAd() and
     * release() act on whatever it holds last.
     */
    public TTFullScreenVideoAd fullScreenAd;

    public String tag = "GMLoadInter";

    @Override
    public void load() {
        try {
            if (callback != null) {

                callback.reportStart(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId());
            }
            AdPriceReporter.SharedHolder.instance.recordFirstLoadRequests();
            // reuse a preloaded ad when it is ready
            if (AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId()) != null
                    && AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId()) instanceof TTFullScreenVideoAd) {
                // Reached only when the cache holds a TTFullScreenVideoAd for this slot id; an
                // entry of any other type falls through to requestAd().
                this.fullScreenAd = (TTFullScreenVideoAd) AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId());
                if (fullScreenAd != null && fullScreenAd.getMediationManager().isReady()) {
                    Log.e(tag, "有缓存 to show");
                    // The slot is cleared before showing so a later load() cannot pick up this
                    // same ad object, which release() destroys after close.
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                    showAd();
                } else {
                    Log.e(tag, "无缓存 isReady false");
                    // A cached ad that is not ready stays in the map; the fresh request only
                    // replaces this.fullScreenAd.
                    requestAd();
                }
            } else {
                Log.e(tag, "无缓存  TTFullScreenVideoAd null");
                requestAd();
            }
        } catch (Exception e) {
            if (callback !=null){
                // Any exception from the cache lookup, the request setup or the show path is
                // reported with its message, and the holder is released.
                callback.reportError(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId(),e.getMessage());
            }
            release();
        }
    }

    public final void requestAd() {
        // The mediation slot asks for muted playback at volume 0 and for bid notification.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entry.getLuckId()) //广告位id
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder().setMuted(true).setVolume(0f).setBidNotify(true).build())
                .build();

        // The loader is created from the current activity field.
        TTAdNative adNativeLoader = TTAdSdk.getAdManager().createAdNative(activity);
        adNativeLoader.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(tag, "InterstitialFull onError code = " + code + " msg = " + message);
                if (callback !=null){
                    callback.reportError(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId(),"VideoError " + message);
                }
                release();
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Only stores the ad; showing is left to onFullScreenVideoCached(ad).
                Log.d(tag, "onFullScreenVideoAdLoad 加载成功");
                fullScreenAd = ad;
            }

            @Override
            public void onFullScreenVideoCached() {
                // The no-argument variant only logs; the overload that receives the ad drives
                // showing.
                Log.d(tag, "onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ad) {
                Log.d(tag, "onFullScreenVideoCached  缓存成功 ");
                fullScreenAd = ad;
                // A cached ad whose mediation manager is not ready is reported as closed rather
                // than as an error before the holder is released.
                if (fullScreenAd != null && fullScreenAd.getMediationManager().isReady()) {
                    showAd();
                } else {
                    if (callback !=null){
                        callback.reportClosed(PlateStringUtils.getString(R.string.qivxw),entry.getLuckId());
                    }
                    release();
                }
            }
        });

        //通用埋点
        BasisTask.uploadJhCountEvent();
    }
    public final void showAd() {
        // Returns without any callback or release, so the caller gets no closed or error report in
        // this case.
        if (fullScreenAd == null) {
            Log.d(tag, "请先加载广告或等待广告加载完毕后再调用show方法");
            return;
        }

        // The listener is set before showFullScreenVideoAd so it receives the show and close
        // events of this display.
        fullScreenAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
            @Override
            public void onAdShow() {
                Log.d(tag, "InterstitialFull onAdShow");
                if (callback != null) {
                    MediationBaseManager baseManager = fullScreenAd.getMediationManager();
                    if (baseManager != null){
                        MediationAdEcpmInfo showEcpm = baseManager.getShowEcpm();
                        if (showEcpm != null){
                            // The eCPM is scaled by PriceCalc.scalePrice with "100" and 1 before
                            // reporting; the SDK name is passed both as the network name and as
                            // the last argument.
                            callback.reportShow(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), showEcpm.getSdkName(),showEcpm.getSlotId(),PriceCalc.scalePrice(showEcpm.getEcpm(),"100",1),showEcpm.getSdkName());
                            // The same scaled price goes to AdPriceReporter with type 2.
                            AdPriceReporter.SharedHolder.instance.reportPrice(2, PriceCalc.scalePrice(showEcpm.getEcpm(),"100",1));
                            // Preloading the next ad needs both the global builder flag and this
                            // holder's needPreload, and runs only when a callback and a show eCPM
                            // exist.
                            if (BasisTask.obBasisBuilder().isNeedPreload() && needPreload) {
                                PreloadUtils.preloadFullScreenVideo(activity, entry, null);
                            }
                        }
                    }
                }
            }

            @Override
            public void onAdVideoBarClick() {
                Log.d(tag, "InterstitialFull onAdVideoBarClick");
                if (callback != null) {
                    // A click on the video bar is reported through reportBackground.
                    callback.reportBackground(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId());
                }
            }

            @Override
            public void onAdClose() {
                Log.d(tag, "InterstitialFull onAdClose");
                if (callback != null) callback.reportClosed(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId());
                release();
            }

            @Override
            public void onVideoComplete() {
                Log.d(tag, "InterstitialFull onVideoComplete");
            }

            @Override
            public void onSkippedVideo() {
                Log.d(tag, "InterstitialFull onSkippedVideo");
            }
        });
        // A null, destroyed or finishing activity is not used for showing; that case is reported
        // as closed and the holder is released.
        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
            fullScreenAd.showFullScreenVideoAd(activity);
        } else {
            if (callback != null) callback.reportClosed(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId());
            release();
        }
    }
    @Override
    public void release() {
        // The mediation manager is destroyed first, then the base release clears the activity and
        // removes the container's views.
        if (fullScreenAd != null && fullScreenAd.getMediationManager() != null) {
            fullScreenAd.getMediationManager().destroy();
        }
        super.release();
    }

}
