package com.lorretec.provider.tools;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lorretec.basis.BasisTask;
import com.lorretec.provider.callback.ClassifyListener;

import app.ads.loader.AdPreloadTask;
import app.ads.loader.PriceCalc;
import app.ads.sdk.cache.Keys;

/**
 * 配置就绪后启动广告：按配置取各广告位，开了预加载时预加载它们；
 * 广告开着且配置了广告位时回调 success，否则 error
 */
public class LuckResult {

    public static void init(Context context, ClassifyListener listener) {
        // Keys are refreshed first because every isEnabled check below reads them.
        Keys.refresh();
        // Both switches must be on and at least one of the five slots enabled; any single slot,
        // such as the feed alone, is enough.
        boolean ready = BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()
                && (PriceCalc.isEnabled(Keys.SPLASH) || PriceCalc.isEnabled(Keys.FULL_SCREEN_ONE)
                || PriceCalc.isEnabled(Keys.FULL_SCREEN_TWO) || PriceCalc.isEnabled(Keys.FEED)
                || PriceCalc.isEnabled(Keys.REWARD_FOUR));
        if (ready && BasisTask.obBasisBuilder().isNeedPreload()) {
            // The preload is queued on the main thread rather than run inside this call, and it
            // gets the application context so no Activity is held.
            new Handler(Looper.getMainLooper()).post(new AdPreloadTask(context.getApplicationContext()));
        }
        // A null listener still gets the preload; only the callback is skipped.
        if (listener == null) return;
        if (ready) {
            listener.success();
        } else {
            listener.error("no luck config");
        }
    }
}
