// Stand-in for the ByteDance conversion SDK (BDConvert) that ReportManager.initTracker starts beside AppLog.
package com.bytedance.ads.convert;

import android.content.Context;

import com.bytedance.applog.AppLog;

public class BDConvert {

    private static final BDConvert instance = new BDConvert();

    public static BDConvert getInstance() {
        return instance;
    }

    /**
     * Does nothing here, while the SDK starts conversion tracking.
     */
    public void init(Context context, AppLog appLog) {
    }
}
