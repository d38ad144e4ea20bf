/*
 * Loads through a new admanager.s created from the slot's o value and relays the manager's load
 * events to the supplied callback. The single RewardVideoAdapter is created lazily by whichever
 * load-complete event arrives first and reused afterwards. Without a slot, neither the manager nor
 * the callback is stored and do__4 returns at once.
 */
package com.bytedance.sdk.gromore.rewardvideo;

import android.content.Context;

import com.bytedance.sdk.gromore.do_.do_.x_2;
import com.bytedance.sdk.openadsdk.mediation.bh.bh.do__2;

public class RewardVideoLoader implements x_2 {

    private com.bytedance.msdk.core.admanager.s adManager;
    private do__2 adSlot;
    private com.bytedance.sdk.openadsdk.pk.do_.bh.do_.o loadCallback;
    private RewardVideoAdapter rewardVideoAdapter;

    public RewardVideoLoader(Context context, do__2 adSlot, com.bytedance.sdk.openadsdk.pk.do_.bh.do_.o loadCallback) {
        this.adSlot = adSlot;
        if (this.adSlot != null) {
            this.adManager = new com.bytedance.msdk.core.admanager.s(context, this.adSlot.o());
            this.loadCallback = loadCallback;
        }
    }

    @Override
    public void do__4() {
        // This guard also covers adManager, which is only created when adSlot is non-null. The
        // request then pairs the literal 8 with the slot's px value.
        if (adSlot == null) return;
        com.bytedance.msdk.api.do_.bh request = new com.bytedance.msdk.api.do_.bh(
                8,
                adSlot.px()
        );
        adManager.do__31(request, new com.bytedance.msdk.api.o.do_.o.bh() {
            @Override
            public void bh() {
                if (loadCallback != null) {
                    // The callback's do__4 fires before the adapter is delivered through bh.
                    loadCallback.do__4();
                    if (rewardVideoAdapter == null) {
                        rewardVideoAdapter = new RewardVideoAdapter(adManager);
                    }
                    loadCallback.bh(rewardVideoAdapter);
                }
            }

            @Override
            public void do__5(com.bytedance.msdk.api.do__2 configAdInfo) {
                if (configAdInfo != null) {
                    if (loadCallback != null) {
                        // Forwards only the config's do__4 and bh fields, and skips a null config.
                        loadCallback.do__5(configAdInfo.do__4, configAdInfo.bh);
                    }
                }
            }

            @Override
            public void do__4() {
                if (loadCallback != null) {
                    // Reusing the earlier adapter keeps a delegate already set on it valid when
                    // the second event arrives.
                    if (rewardVideoAdapter == null) {
                        rewardVideoAdapter = new RewardVideoAdapter(adManager);
                    }
                    loadCallback.do__6(rewardVideoAdapter);
                }
            }
        });
    }
}
