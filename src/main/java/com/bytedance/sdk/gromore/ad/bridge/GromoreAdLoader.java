/*
 * Loads ads for one slot through the mediation loader `s` and hands them to a listener. load()
 * builds one request from the slot. The success callback wraps each returned ad in a
 * GromoreNativeAd that shares this loader. A null result list and any error both reach the
 * listener's do__5.
 */
package com.bytedance.sdk.gromore.ad.bridge;

import android.content.Context;

import com.bytedance.msdk.p.o.s;
import com.bytedance.sdk.gromore.bridge.ad.AdLoadTask;
import com.bytedance.sdk.openadsdk.j.bh.bh.y;
import com.bytedance.sdk.openadsdk.mediation.bh.bh.do__2;

import java.util.ArrayList;
import java.util.List;

public class GromoreAdLoader implements AdLoadTask {

    private do__2 adSlot;
    private s adLoader;
    private com.bytedance.sdk.openadsdk.pk.do_.bh.do_.bh  loadListener;


    public GromoreAdLoader(Context context, do__2 adSlot, com.bytedance.sdk.openadsdk.pk.do_.bh.do_.bh loadListener) {
        this.adSlot = adSlot;
        // With a null slot, neither the loader nor the listener is set, so load() must return
        // before touching adLoader.
        if(adSlot != null) {
            adLoader = new s(context);
            this.loadListener = loadListener;
        }
    }

    @Override
    public void load() {
        if (adSlot == null) return;
        // The request is built from the constant 9 and the slot's px() value.
        com.bytedance.msdk.api.do_.bh adRequestBuilder = new com.bytedance.msdk.api.do_.bh(9, adSlot.px());

        adLoader.do__6(adRequestBuilder, new com.bytedance.msdk.api.o.do_.p.p() {

            @Override
            public void do__5(List<com.bytedance.msdk.api.o.do_.p.do_> list) {
                // A non-null but empty list is delivered as an empty list, not as an error.
                if(list != null) {
                    // Without a listener, the wrapped ads are built nowhere and the results are
                    // dropped.
                    if(loadListener != null) {
                        List<y> adList = new ArrayList<>();
                        for(com.bytedance.msdk.api.o.do_.p.do_ r : list) {
                            adList.add(new GromoreNativeAd(adLoader, r));
                        }

                        loadListener.do__4(adList);
                    }
                } else {
                    // A null list goes through do__4 so that it reaches the same listener error
                    // path, with code 80001.
                    do__4(new com.bytedance.msdk.api.do__2(80001, "list is null"));
                }
            }

            @Override
            public void do__4(com.bytedance.msdk.api.do__2 requestMsgError) {
                // A null error is ignored rather than forwarded.
                if(requestMsgError != null) {
                    if(loadListener != null) {
                        loadListener.do__5(requestMsgError.do__4, requestMsgError.bh);
                    }
                }
            }
        });
    }
}
