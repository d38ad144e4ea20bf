/*
 * Loads a mediated template feed ad for the entry's placement id, renders it into the container
 * and reports its lifecycle to the callback. load() sizes the request, then either takes a ready
 * ad stored under the same id in the shared AdCache or asks the SDK for a new one through
 * loadFeedAd(). Both paths end in showFeedAd(), which attaches dislike and render listeners and
 * calls render(). The rendered view then replaces the container's contents. Each failure listener
 * and each caught exception reports an error and calls release(), which destroys feedAd before the
 * base release.
 */
package app.feed.express;

import android.content.res.Resources;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.lorretec.basis.BasisTask;
import com.lorretec.provider.R;
import com.lorretec.utils.PlateStringUtils;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationAdEcpmInfo;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationBaseManager;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

import java.util.List;

import app.ads.base.AdHolder;
import app.ads.loader.PriceCalc;
import app.ads.preload.PreloadUtils;
import app.ads.sdk.cache.AdCache;
import ads.pricing.AdPriceReporter;

public class FeedExpressAdLoader extends AdHolder {

    public String TAG = "GMNative";

    /**
     * width is in pixels, but height holds the WRAP_CONTENT constant rather than a pixel size, and
     * both are passed as-is to setImageAcceptedSize in loadFeedAd.
     */
    public int width;
    public int height;

    /**
     * Shared by load, showFeedAd and the listeners: filled from the cache or from the first loaded
     * ad, and destroyed in release.
     */
    public TTFeedAd feedAd;

    @Override
    public void load() {
        try {
            if (callback != null) {
                // The start is reported before sizing or loading, so an exception below still
                // follows a reported start.
                callback.reportStart(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId());
            }
            AdPriceReporter.SharedHolder.instance.recordFirstLoadRequests();

            if (nativeType == 0) {  //全宽
                // Full-width case subtracts 20dp rounded to pixels: at density 3.0, 20*3+0.5 =
                // 60.5 truncates to 60, so a 1080 px screen gives 1020; otherwise 1080*0.8 gives
                // 864.
                width = PriceCalc.getScreenWidth(activity) - (int) (20 * Resources.getSystem().getDisplayMetrics().density + 0.5f);//期望模板信息流广告的宽
            } else {
                width = (int) (PriceCalc.getScreenWidth(activity) * 0.8);//期望模板信息流广告的宽
            }
            height = ViewGroup.LayoutParams.WRAP_CONTENT;//期望模板信息流广告的高
            //优先展示已就绪的预缓存广告，否则重新请求
            if (AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId()) != null && AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId()) instanceof TTFeedAd) {
                feedAd = (TTFeedAd) AdCache.Holder.INSTANCE.adMap.get(entry.getLuckId());
                // The cache slot is cleared only when the ad is ready, so a ready cached ad is
                // shown at most once; a not-ready entry stays in the map while a fresh ad is
                // requested.
                if (feedAd != null && feedAd.getMediationManager().isReady()) {
                    Log.e(TAG, "预缓存 to show");
                    AdCache.Holder.INSTANCE.adMap.put(entry.getLuckId(), null);
                    showFeedAd();
                    return;
                } else {
                    Log.e(TAG, "无缓存 isReady false");
                    loadFeedAd();
                }
            } else {
                Log.e(TAG, "广告object为null -> 重新加载");
                loadFeedAd();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.reportError(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), e.getMessage());
            }
            release();
        }
    }

    public final void loadFeedAd() {
        // The request is asynchronous: the results arrive later in the FeedAdListener.
        TTAdNative mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(entry.getLuckId())
                .setImageAcceptedSize(width, height)
                .setAdCount(1)
                .build();
        mTTAdNative.loadFeedAd(adSlot, new TTAdNative.FeedAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.d(TAG, "feed load fail, errCode: " + code + ", errMsg: " + message);
                if (callback != null) {
                    callback.reportError(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), message);
                }
                release();
            }

            @Override
            public void onFeedAdLoad(List<TTFeedAd> ads) {
                // A successful callback with no ads is handled exactly like a load error.
                if (ads == null || ads.size() <= 0) {
                    Log.d(TAG, "feed load success, but list is null");
                    if (callback != null) {
                        callback.reportError(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), "feed load success, but list is null");
                    }
                    release();
                    return;
                }
                Log.d(TAG, "feed load success");
                // Only the first ad is used, matching the count of 1 requested in the slot.
                feedAd = ads.get(0);
                showFeedAd();
            }
        });
        // Runs as soon as the request is issued, whatever its later outcome.
        BasisTask.uploadJhCountEvent();
    }

    public final void showFeedAd() {
        try {
            if (feedAd == null) {
                Log.i(TAG, "请先加载广告或等待广告加载完毕后再调用show方法");
                return;
            }
            feedAd.uploadDislikeEvent("mediation_dislike_event");
            MediationNativeManager mediationNativeManager = feedAd.getMediationManager();
            //仅处理模板信息流广告
            if (mediationNativeManager != null && mediationNativeManager.isExpress()) {
                feedAd.setDislikeCallback(activity, new TTAdDislike.DislikeInteractionCallback() {
                    @Override
                    public void onSelected(int i, String s, boolean b) {
                        Log.i(TAG, "模板信息流 强制移除view = " + b);
                        // Dislike only empties the container; feedAd is not destroyed here.
                        if (container != null) container.removeAllViews();
                    }

                    @Override
                    public void onCancel() {
                    }

                    @Override
                    public void onShow() {
                    }
                });
                feedAd.setExpressRenderListener(new MediationExpressRenderListener() {
                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.d(TAG, "feed express render fail, errCode: " + code + ", errMsg: " + msg);
                        if (callback != null) {
                            callback.reportError(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), msg);
                        }
                        release();
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height, boolean b) {
                        if (feedAd != null) {
                            Log.d(TAG, "feed express render success");
                            if (container != null) {
                                View view1 = feedAd.getAdView();
                                if (null != view1) {
                                    // A View can have only one parent, so it is detached from any
                                    // earlier parent before addView, which would otherwise throw
                                    // IllegalStateException.
                                    ViewParent viewParent = view1.getParent();
                                    if (viewParent instanceof ViewGroup) {
                                        ((ViewGroup) viewParent).removeView(view1);
                                    }
                                }
                                container.removeAllViews();
                                container.addView(view1);
                            }
                        }
                    }

                    @Override
                    public void onAdClick() {
                        Log.d(TAG, "feed express click");
                        if (callback != null) {
                            // Clicks are reported through reportBackground.
                            callback.reportBackground(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId());
                        }
                    }

                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "feed express show");
                        if (callback != null) {
                            MediationBaseManager mMediationManager = feedAd.getMediationManager();
                            if (mMediationManager != null) {
                                MediationAdEcpmInfo showEcpm = mMediationManager.getShowEcpm();
                                if (showEcpm != null) {
                                    // The show is reported only when the mediation manager gives a
                                    // show eCPM; the same scaled price goes to reportShow and to
                                    // AdPriceReporter with code 3.
                                    callback.reportShow(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), showEcpm.getSdkName(), showEcpm.getSlotId(), PriceCalc.scalePrice(showEcpm.getEcpm(), "100", 1), showEcpm.getSdkName());

                                    AdPriceReporter.SharedHolder.instance.reportPrice(3, PriceCalc.scalePrice(showEcpm.getEcpm(), "100", 1));
                                    // The next feed ad is preloaded after a show only when both
                                    // the global builder and this holder's needPreload allow it.
                                    if (BasisTask.obBasisBuilder().isNeedPreload() && needPreload) {
                                        PreloadUtils.preloadFeedAd(activity, entry);
                                    }
                                }
                            }
                        }
                    }
                });
                // Rendering drives the render listener above, which inserts the view on success or
                // releases on failure.
                feedAd.render();
            }
        } catch (Exception e) {
            if (callback != null) {
                callback.reportError(PlateStringUtils.getString(R.string.qivxw), entry.getLuckId(), e.getMessage());
            }
            release();
        }
    }

    @Override
    public void release() {
        // The ad is destroyed before the base class releases its own state.
        if (feedAd != null) feedAd.destroy();
        super.release();
    }
}
