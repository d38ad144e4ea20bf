// Stand-in for Amap's location SDK client (com.amap.api.location.AMapLocationClient, a device service).
// It answers the location that the system property "amap.location" gives, as
// "province|city|district|adCode" (for example "广东省|广州市|天河区|440106"); without it, the
// failure answer (error 12, no location permission or service). The answer arrives on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    public static final String PROPERTY = "amap.location";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private boolean started;

    public AMapLocationClient(Context context) {}

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here, so each start answers once; Amap's client repeats unless it is set to locate
     * once.
     */
    public void setLocationOption(AMapLocationClientOption option) {}

    public void startLocation() {
        started = true;
        handler.post(() -> {
            if (!started || listener == null) return;
            listener.onLocationChanged(locate());
        });
    }

    public void stopLocation() {
        started = false;
    }

    private static AMapLocation locate() {
        AMapLocation location = new AMapLocation();
        String setting = System.getProperty(PROPERTY, "");
        String[] parts = setting.split("\\|", -1);
        if (parts.length != 4) {
            location.errorCode = 12;
            location.errorInfo = "缺少定位权限或定位服务不可用";
            return location;
        }
        location.province = parts[0];
        location.city = parts[1];
        location.district = parts[2];
        location.adCode = parts[3];
        return location;
    }
}
