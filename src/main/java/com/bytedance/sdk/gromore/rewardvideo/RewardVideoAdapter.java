/*
 * Bridges an admanager.s to the y base type that callers consume. The constructor registers one
 * o.do_ listener that relays manager events to the delegate most recently given to do__5; events
 * arriving before that are discarded by null checks. do__6 installs a relay turning the manager's
 * load-statistics events into calls on a j.bh.do_.bh callback, while the other overrides forward
 * to the manager or return fixed values.
 */
package com.bytedance.sdk.gromore.rewardvideo;

import android.app.Activity;

import com.bytedance.msdk.api.do__2;
import com.bytedance.msdk.api.o.do_.bh_2;
import com.bytedance.sdk.openadsdk.TTAdConstant;

import java.util.Map;

public class RewardVideoAdapter extends com.bytedance.sdk.openadsdk.mediation.bh.bh.y {

    private com.bytedance.msdk.core.admanager.s adManager;

    /**
     * Written only by do__5 and read on every listener event; it stays null until do__5 is called.
     */
    private com.bytedance.sdk.openadsdk.nr.do_.bh.do_.do_ adDelegate;

    public RewardVideoAdapter(com.bytedance.msdk.core.admanager.s adManager) {
        this.adManager = adManager;
        // Registration depends on adManager already being assigned, so this call must stay after
        // the assignment.
        registerAdListener();
    }

    private void registerAdListener() {
        if (adManager == null) {
            return;
        }
        adManager.do__43(new com.bytedance.msdk.api.o.do_.o.do_() {
            @Override
            public void b_(do__2 adConfig) {
                if (adConfig != null) {
                    // Only a do_.bh delegate gets the config, as its do__4 and bh fields; plain
                    // delegates and a null config are ignored.
                    if (adDelegate instanceof com.bytedance.sdk.openadsdk.mediation.bh.bh.do_.bh) {
                        ((com.bytedance.sdk.openadsdk.mediation.bh.bh.do_.bh) adDelegate).do__5(adConfig.do__4, adConfig.bh);
                    }
                }
            }

            @Override
            public void D_() {
                if (adDelegate != null) {
                    adDelegate.do__4();
                }
            }

            // The manager's gu event reaches the delegate's x, and r_ below reaches the delegate's
            // gu.
            @Override
            public void gu() {
                if (adDelegate != null) {
                    adDelegate.x();
                }
            }

            @Override
            public void p_() {
                if (adDelegate != null) {
                    adDelegate.p();
                }
            }

            @Override
            public void q_() {
                if (adDelegate != null) {
                    adDelegate.o();
                }
            }

            @Override
            public void o_() {
                if (adDelegate != null) {
                    adDelegate.bh();
                }
            }

            @Override
            public void r_() {
                if (adDelegate instanceof com.bytedance.sdk.openadsdk.mediation.bh.bh.do_.bh) {
                    ((com.bytedance.sdk.openadsdk.mediation.bh.bh.do_.bh) adDelegate).gu();
                }
            }

            @Override
            public void do__6(com.bytedance.msdk.api.p.do_ downloadListener) {
                // p.o.do__4 converts the download listener before it reaches a do_.bh delegate.
                if (adDelegate instanceof com.bytedance.sdk.openadsdk.mediation.bh.bh.do_.bh) {
                    ((com.bytedance.sdk.openadsdk.mediation.bh.bh.do_.bh) adDelegate).do__6(com.bytedance.sdk.gromore.do_.do_.p.o.do__4(downloadListener));
                }
            }
        });
    }

    @Override
    public void do__5(com.bytedance.sdk.openadsdk.nr.do_.bh.do_.do_ adDelegate) {
        this.adDelegate = adDelegate;
    }

    @Override
    public void do__6(com.bytedance.sdk.openadsdk.j.bh.do_.bh callback) {
        if (adManager != null) {
            // Each do__6 call installs a fresh relay with this call's callback; with a null
            // callback the relay still exists but every method does nothing.
            adManager.do__22(new bh_2() {
                @Override
                public void do__5(long adTotal, long adLoadSuccess, int sdkTotal, int sdkLoadSuccess, String adnName, String reason) {
                    if (callback != null) {
                        callback.do__6(adTotal, adLoadSuccess, adnName, reason);
                    }
                }

                @Override
                public void do__6(long adTotal, long adLoadSuccess, String adnName, String reason) {
                    if (callback != null) {
                        callback.bh(adTotal, adLoadSuccess, adnName, reason);
                    }
                }

                @Override
                public void bh(long adTotal, long adLoadSuccess, String adnName, String reason) {
                    if (callback != null) {
                        callback.p(adTotal, adLoadSuccess, adnName, reason);
                    }
                }

                @Override
                public void do__24(long adLoadSuccess, String adnName, String reason) {
                    if (callback != null) {
                        callback.do__7(adLoadSuccess, adnName, reason);
                    }
                }

                @Override
                public void do__25(String adnName, String reason) {
                    if (callback != null) {
                        callback.do__4(adnName, reason);
                    }
                }

                @Override
                public void do__23() {
                    if (callback != null) {
                        callback.do__5();
                    }
                }

                // This relay event is accepted and not forwarded.
                @Override
                public void bh() {

                }
            });
        }
    }

    /**
     * The price methods and do__22 have empty bodies, so calls to them have no effect here.
     */
    @Override
    public void do__18(Double price, String variable, String value) {

    }

    @Override
    public void bh(Double price) {

    }

    @Override
    public void do__25(Double price) {

    }

    @Override
    public void do__22(com.bytedance.sdk.openadsdk.j.bh.do_.do_ adListener) {

    }

    @Override
    public int do__7() {
        if (adManager != null) {
            return adManager.kd();
        }
        return -1;
    }

    @Override
    public void do__8(Activity activity) {
        if (adManager != null) {
            adManager.do__36(activity);
        }
    }

    @Override
    public void do__4(Activity activity, TTAdConstant.RitScenes scenes, String scenesID) {
        if (adManager != null) {
            adManager.bh(activity, scenes, scenesID);
        }
    }

    @Override
    public int p() {
        return 0;
    }

    @Override
    public long o() {
        return Long.MAX_VALUE;
    }

    @Override
    public Map<String, Object> bh() {
        if (adManager != null) {
            return adManager.vl();
        }
        return null;
    }

    @Override
    public com.bytedance.sdk.openadsdk.mediation.manager.do_.bh.do_.o x() {
        return new com.bytedance.sdk.gromore.do_.do_.p.y(new AdInfoAdapter(adManager));
    }
}
