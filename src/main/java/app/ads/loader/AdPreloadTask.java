/*
 * Refills a shared ad cache by starting a preload for any slot whose cached entry is absent or
 * whose mediation manager reports it is not ready. run() checks the slots in a fixed order:
 * splash, then the full-screen slots, the feed slot and the reward slots. For each slot it reads
 * AdCache.Holder.INSTANCE.adMap by key and passes a placement entry from BasisTask to the matching
 * PreloadUtils method. The class holds no state except the context it passes along.
 */
package app.ads.loader;

import android.content.Context;

import app.ads.sdk.cache.AdCache;
import app.ads.sdk.cache.Keys;
import app.ads.preload.PreloadUtils;

import com.lorretec.basis.BasisTask;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

/**
 * Implements Runnable, so one run() call makes a single pass over all slots on whatever thread
 * executes it.
 */
public class AdPreloadTask implements Runnable {

    /**
     * Set once in the constructor and handed unchanged to every PreloadUtils call.
     */
    public final Context context;
    public AdPreloadTask(Context context) {
        this.context = context;
    }

    // Preloads every slot whose cached ad is missing or no longer ready.
    @Override
    public void run() {
        // Splash is considered only when getPreKaiPSwitch() returns exactly 1; any other value
        // skips the splash slot entirely, whatever the cache holds.
        if (BasisTask.getPreKaiPSwitch() == 1) {
            if (PriceCalc.isEnabled(Keys.SPLASH)) {
                // A null entry means nothing is cached under this key, so the else branch preloads
                // unconditionally.
                if (AdCache.Holder.INSTANCE.adMap.get(Keys.SPLASH) != null) {
                    // If the entry is non-null but not a CSJSplashAd, neither branch preloads, so
                    // an object of another type under this key stops the slot from being refilled.
                    if (AdCache.Holder.INSTANCE.adMap.get(Keys.SPLASH) instanceof CSJSplashAd) {
                        // Example: a cached splash whose isReady() returns false leads to a
                        // preload here, while one returning true is left alone so a usable ad is
                        // not replaced.
                        if (!((CSJSplashAd) AdCache.Holder.INSTANCE.adMap.get(Keys.SPLASH)).getMediationManager().isReady()) {
                            // The placement entry comes from decrypting BASIS_ZERO into an ID and
                            // looking that ID up with getBasisEntryByPID; the callback argument is
                            // null, so the result is not observed here.
                            PreloadUtils.preloadSplashAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO)), null);
                        }
                    }
                } else {
                    PreloadUtils.preloadSplashAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ZERO)), null);
                }
            }
        }

        // isOutLuckPositon() is called again before each gated block, so the ELEVEN, TWELVE and
        // THIRTEEN slots each need both it and their own PriceCalc.isEnabled check to pass.
        if (BasisTask.obBasisBuilder().isOutLuckPositon()){
            if (PriceCalc.isEnabled(Keys.FULL_SCREEN_ELEVEN)) {
                if (AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_ELEVEN) != null) {
                    if (AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_ELEVEN) instanceof TTFullScreenVideoAd) {
                        if (!((TTFullScreenVideoAd) AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_ELEVEN)).getMediationManager().isReady()) {
                            PreloadUtils.preloadFullScreenVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ELEVEN)), null);
                        }
                    }
                } else {
                    PreloadUtils.preloadFullScreenVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ELEVEN)), null);
                }
            }
        }

        // The ONE slot has no switch or PriceCalc gate, so it is checked on every run.
        if (AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_ONE) != null) {
            if (AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_ONE) instanceof TTFullScreenVideoAd) {
                if (!((TTFullScreenVideoAd) AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_ONE)).getMediationManager().isReady()) {
                    PreloadUtils.preloadFullScreenVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE)), null);
                }
            }
        } else {
            PreloadUtils.preloadFullScreenVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_ONE)), null);
        }

        if (BasisTask.obBasisBuilder().isOutLuckPositon()){
            if (PriceCalc.isEnabled(Keys.FULL_SCREEN_TWELVE)) {
                if (AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_TWELVE) != null) {
                    if (AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_TWELVE) instanceof TTFullScreenVideoAd) {
                        if (!((TTFullScreenVideoAd) AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_TWELVE)).getMediationManager().isReady()) {
                            PreloadUtils.preloadFullScreenVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWELVE)), null);
                        }
                    }
                } else {
                    PreloadUtils.preloadFullScreenVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWELVE)), null);
                }
            }
        }
        // The TWO slot is also ungated and uses the same missing-or-not-ready test as ONE, with
        // BASIS_TWO as its placement.
        if (AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_TWO) != null) {
            if (AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_TWO) instanceof TTFullScreenVideoAd) {
                if (!((TTFullScreenVideoAd) AdCache.Holder.INSTANCE.adMap.get(Keys.FULL_SCREEN_TWO)).getMediationManager().isReady()) {
                    PreloadUtils.preloadFullScreenVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO)), null);
                }
            }
        } else {
            PreloadUtils.preloadFullScreenVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO)), null);
        }

        // The feed slot tests for TTFeedAd and calls preloadFeedAd, which takes only the context
        // and entry, with no callback argument.
        if (AdCache.Holder.INSTANCE.adMap.get(Keys.FEED) != null) {
            if (AdCache.Holder.INSTANCE.adMap.get(Keys.FEED) instanceof TTFeedAd) {
                if (!((TTFeedAd) AdCache.Holder.INSTANCE.adMap.get(Keys.FEED)).getMediationManager().isReady()) {
                    PreloadUtils.preloadFeedAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THREE)));
                }
            }
        } else {
            PreloadUtils.preloadFeedAd(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THREE)));
        }

        // This reward slot is gated the same way as the gated full-screen slots, but it checks for
        // TTRewardVideoAd and calls preloadRewardVideo.
        if (BasisTask.obBasisBuilder().isOutLuckPositon()){
            if (PriceCalc.isEnabled(Keys.REWARD_THIRTEEN)) {
                if (AdCache.Holder.INSTANCE.adMap.get(Keys.REWARD_THIRTEEN) != null) {
                    if (AdCache.Holder.INSTANCE.adMap.get(Keys.REWARD_THIRTEEN) instanceof TTRewardVideoAd) {
                        if (!((TTRewardVideoAd) AdCache.Holder.INSTANCE.adMap.get(Keys.REWARD_THIRTEEN)).getMediationManager().isReady()) {
                            PreloadUtils.preloadRewardVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THIRTEEN)), null);
                        }
                    }
                } else {
                    PreloadUtils.preloadRewardVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THIRTEEN)), null);
                }
            }
        }

        // The FOUR reward slot is the last check and is ungated, so reaching the end of run() does
        // not depend on any switch.
        if (AdCache.Holder.INSTANCE.adMap.get(Keys.REWARD_FOUR) != null) {
            if (AdCache.Holder.INSTANCE.adMap.get(Keys.REWARD_FOUR) instanceof TTRewardVideoAd) {
                if (!((TTRewardVideoAd) AdCache.Holder.INSTANCE.adMap.get(Keys.REWARD_FOUR)).getMediationManager().isReady()) {
                    PreloadUtils.preloadRewardVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR)), null);
                }
            }
        } else {
            PreloadUtils.preloadRewardVideo(context, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_FOUR)), null);
        }
    }
}
