// Stand-in for the Pangle/GroMore ad loader: every request for a code id is filled with one blank ad
// (load, then cached/rendered), on the main thread; an empty code id gives an error.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

/**
 * Nothing is loaded over the network in this stub. Each load posts to the main thread, where an
 * empty code id gets the fixed error and any other code id gets blank ads. The public SDK can also
 * fail on network or fill problems.
 */
public class TTAdNative {

    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    /**
     * The timeout argument is ignored here, while the public SDK fails the splash load once that
     * time passes.
     */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeout) {
        BlankAds.post(() -> {
            if (!BlankAds.served(slot)) {
                listener.onSplashLoadFail(new CSJAdError(BlankAds.ERROR_NO_CODE_ID, BlankAds.MSG_NO_CODE_ID));
                return;
            }
            CSJSplashAd ad = new CSJSplashAd(context, slot.getCodeId());
            listener.onSplashLoadSuccess(ad);
            listener.onSplashRenderSuccess(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        BlankAds.post(() -> {
            if (!BlankAds.served(slot)) {
                listener.onError(BlankAds.ERROR_NO_CODE_ID, BlankAds.MSG_NO_CODE_ID);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot.getCodeId());
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        BlankAds.post(() -> {
            if (!BlankAds.served(slot)) {
                listener.onError(BlankAds.ERROR_NO_CODE_ID, BlankAds.MSG_NO_CODE_ID);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot.getCodeId());
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        BlankAds.post(() -> {
            if (!BlankAds.served(slot)) {
                listener.onError(BlankAds.ERROR_NO_CODE_ID, BlankAds.MSG_NO_CODE_ID);
                return;
            }
            // This stub always returns exactly one ad, whatever count the slot asked for; the
            // public SDK can return several.
            List<TTFeedAd> ads = Collections.singletonList(new TTFeedAd(context, slot.getCodeId()));
            listener.onFeedAdLoad(ads);
        });
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }
}
