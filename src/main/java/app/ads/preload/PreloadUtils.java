/*
 * Preloads rewarded video, splash, full-screen video and feed ads through the TTAdSdk ad manager
 * and parks each result in the shared AdCache map under the entry's luck id. Each preload method
 * first writes null for that id, builds an AdSlot, starts an asynchronous load and then calls
 * BasisTask.uploadJhCountEvent at once, without waiting for a callback. The SDK callbacks later
 * replace the null with the ad only when it is usable, report the outcome through uploadProgress
 * and, where a ClassifyListener is given, call success or error on it. A null map value therefore
 * means either still loading or failed.
 */
package app.ads.preload;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.lorretec.basis.BasisTask;
import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.R;
import com.lorretec.provider.callback.ClassifyListener;
import com.lorretec.utils.PlateStringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationAdSlot;

import java.util.HashMap;
import java.util.List;

import app.ads.loader.PriceCalc;
import app.ads.sdk.cache.AdCache;

public class PreloadUtils {
    public static void preloadRewardVideo(Context context, BasisEntry entry, ClassifyListener listener) {
        // Clearing the slot first means a reader of the cache never gets an ad left from an
        // earlier load while this one is in flight; the slot stays null on every failure path too.
        AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entry.getLuckId())
                .setOrientation(1)
                .build();
        // Of the four callbacks, only onError and the one-argument onRewardVideoCached change the
        // cache or the listener; the load and no-argument cached callbacks only log.
        TTAdSdk.getAdManager().createAdNative(context).loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("GMPreloadUtils", "pre loadRewardVideoAd onError " + s);
                AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                // A failure sends two reports in a row: type 0 for the callback arriving, then
                // type 2 carrying the message.
                uploadProgress(entry, 0, "");
                // Messages are cut to 50 characters, so a 120-character SDK message is reported as
                // its first 50; a null message passes through here and becomes an empty string
                // inside uploadProgress.
                uploadProgress(entry, 2, s!=null&&s.length()>50?s.substring(0,50):s);
                if (listener != null) {
                    listener.error(s);
                }
            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
                Log.d("GMPreloadUtils", "pre onRewardVideoAdLoad");
            }

            @Override
            public void onRewardVideoCached() {
                Log.d("GMPreloadUtils", "pre onRewardVideoCached");
            }

            @Override
            public void onRewardVideoCached(TTRewardVideoAd ttRewardVideoAd) {
                Log.d("GMPreloadUtils", "pre onRewardVideoCached ttRewardVideoAd");
                uploadProgress(entry, 0, "");
                // An ad counts as cached only if the mediation manager says it is ready; a
                // non-null but unready ad is dropped and reported as a failure.
                if (ttRewardVideoAd != null && ttRewardVideoAd.getMediationManager().isReady()) {
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), ttRewardVideoAd);
                    if (listener != null) {
                        listener.success();
                    }
                } else {
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                    uploadProgress(entry, 2, "isAdReady为false");
                    if (listener != null) {
                        listener.error("TTFullScreenVideoAd isAdReady为false");
                    }
                }
            }
        });
        // Runs right after the load request is issued, so it fires once per preload call whether
        // the load later succeeds or fails.
        BasisTask.uploadJhCountEvent();
    }
    public static void preloadSplashAd(Context context, BasisEntry entry, ClassifyListener listener) {

        AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
        // Asks for creatives sized to the full screen: display width in pixels by the height from
        // PriceCalc.getScreenHeight.
        AdSlot adSlot = new AdSlot.Builder().setCodeId(entry.getLuckId())
                .setImageAcceptedSize(context.getResources().getDisplayMetrics().widthPixels,
                        PriceCalc.getScreenHeight(context))
                .build();
        // The trailing 5000 is the load timeout handed to loadSplashAd. Success and failure are
        // decided in onSplashLoadSuccess and onSplashLoadFail; the render callbacks only log.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError csjAdError) {
                Log.d("GMPreloadUtils", "pre onSplashLoadFail" + csjAdError.getMsg());
                AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                uploadProgress(entry, 0, "");
                uploadProgress(entry, 2, "isAdReady为false");
                if (listener != null) {
                    listener.error("TTFullScreenVideoAd isAdReady为false");
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                Log.d("GMPreloadUtils", "pre onSplashRenderSuccess");
            }

            // A render failure leaves the map untouched, so an ad already stored by
            // onSplashLoadSuccess stays cached.
            @Override
            public void onSplashRenderFail(CSJSplashAd csjSplashAd, CSJAdError csjAdError) {
                Log.d("GMPreloadUtils", "pre onSplashRenderFail" + csjAdError.getMsg());
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd csjSplashAd) {
                Log.d("GMPreloadUtils", "pre onSplashLoadSuccess");
                uploadProgress(entry, 0, "");
                // Same readiness rule as the other formats: only a ready ad is stored and
                // signalled as success to the listener.
                if (csjSplashAd != null && csjSplashAd.getMediationManager().isReady()) {
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), csjSplashAd);
                    if (listener != null) {
                        listener.success();
                    }
                } else {
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                    uploadProgress(entry, 2, "isAdReady为false");
                    if (listener != null) {
                        listener.error("TTFullScreenVideoAd isAdReady为false");
                    }
                }
            }
        },5000);
        BasisTask.uploadJhCountEvent();
    }
    public static void preloadFullScreenVideo(Context context, BasisEntry entry, ClassifyListener listener) {
        AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
        // Besides the code id and orientation, the mediation settings ask for muted playback at
        // volume 0 and enable bid notification.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entry.getLuckId())
                .setOrientation(1)
                .setMediationAdSlot(new MediationAdSlot.Builder()
                        .setMuted(true)
                        .setVolume(0f)
                        .setBidNotify(true)
                        .build())
                .build();
        // Follows the rewarded-video pattern: the ad is stored only from the one-argument
        // onFullScreenVideoCached, and the other load and cached callbacks just log.
        TTAdSdk.getAdManager().createAdNative(context).loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int i, String s) {
                Log.d("GMPreloadUtils", "pre InterstitialFull onError code = " + i + " msg = " + s);
                AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                uploadProgress(entry, 0, "");
                uploadProgress(entry, 2, s!=null&&s.length()>50?s.substring(0,50):s);
                if (listener != null) {
                    listener.error(s);
                }
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d("GMPreloadUtils", "pre InterstitialFull onFullScreenVideoAdLoad");
            }

            @Override
            public void onFullScreenVideoCached() {
                Log.d("GMPreloadUtils", "pre InterstitialFull onFullScreenVideoCached");
            }

            @Override
            public void onFullScreenVideoCached(TTFullScreenVideoAd ttFullScreenVideoAd) {
                Log.d("GMPreloadUtils", "pre InterstitialFull onFullScreenVideoCached params");
                uploadProgress(entry, 0, "");
                if (ttFullScreenVideoAd != null && ttFullScreenVideoAd.getMediationManager().isReady()) {
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), ttFullScreenVideoAd);
                    if (listener != null) {
                        listener.success();
                    }
                } else {
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                    uploadProgress(entry, 2, "isAdReady为false");
                    if (listener != null) {
                        listener.error("TTFullScreenVideoAd isAdReady为false");
                    }
                }
            }
        });
        BasisTask.uploadJhCountEvent();
    }
    public static void preloadFeedAd(Context context, BasisEntry entry){
        AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
        // The requested width is 80% of the screen, e.g. 1080 px gives (int) 864.0 = 864; the
        // height is passed as WRAP_CONTENT, and only one ad is requested.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entry.getLuckId())//feed广告
                .setImageAcceptedSize((int)(context.getResources().getDisplayMetrics().widthPixels * 0.8), ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAdCount(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(context).loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            // This method takes no listener, so errors are visible only through the cache staying
            // null and the type 0 and type 2 reports.
            @Override
            public void onError(int i, String s) {
                Log.d("GMPreloadUtils", "pre onError " + s);
                AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                uploadProgress(entry, 0, "");
                uploadProgress(entry, 2, "isAdReady为false");
            }
            @Override
            public void onFeedAdLoad(List<TTFeedAd> list) {
                uploadProgress(entry, 0, "");
                // Only the first ad of the list is cached; a null or empty list is treated as a
                // failure with its own report message.
                if (list != null && list.size() > 0) {
                    Log.d("GMPreloadUtils", "pre feed load success");
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), list.get(0));
                } else {
                    Log.d("GMPreloadUtils", "pre feed load success, but list is null");
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                    uploadProgress(entry, 2, "feed is empty");
                }
            }
        });
        BasisTask.uploadJhCountEvent();
    }

    // report_type 0 is sent when a load callback arrives, 2 when the load failed
    private static void uploadProgress(BasisEntry entry, int reportType, String msg) {
        // The source value is read from a string resource and passed through BasisTask.decryption
        // before being added to the map.
        String sourceName = PlateStringUtils.getString(R.string.qivxw);
        HashMap<String, Object> map = new HashMap<>();
        // Each report identifies the entry by its luck id, position name and position id, so the
        // same entry produces matching keys in its type 0 and type 2 reports.
        map.put("bt_id", entry.getLuckId());
        map.put("report_type", reportType);
        map.put("bt_pname", entry.getPositionName());
        map.put("bt_pid", entry.getPositionId());
        map.put("source", BasisTask.decryption(sourceName));
        // Null messages are sent as an empty string, which keeps the msg key present in every
        // report.
        map.put("msg", msg != null ? msg : "");
        BasisTask.uploadProgree(map);
    }
}
