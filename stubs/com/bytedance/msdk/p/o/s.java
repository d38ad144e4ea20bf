// Stand-in for the GroMore (msdk) native ad loader: fills a request with one blank ad, and with no list when the ad unit id is empty.
package com.bytedance.msdk.p.o;

import android.content.Context;

import com.bytedance.msdk.api.o.do_.p.do_;
import com.bytedance.msdk.api.o.do_.p.p;

import java.util.Collections;

public class s {

    private final Context context;

    public s(Context context) {
        this.context = context;
    }

    public void do__6(com.bytedance.msdk.api.do_.bh request, p callback) {
        if (request.adUnitId == null || request.adUnitId.isEmpty()) {
            callback.do__5(null);
        } else {
            callback.do__5(Collections.<do_>singletonList(new BlankNativeAd(context)));
        }
    }
}
