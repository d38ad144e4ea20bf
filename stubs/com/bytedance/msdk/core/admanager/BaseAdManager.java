// Stand-in for the GroMore (msdk) full-screen ad manager state shared by admanager.s and admanager.do_: each load caches one blank ad (eCPM "0"), each show takes it.
package com.bytedance.msdk.core.admanager;

import android.content.Context;

import com.bytedance.msdk.api.bh_2;
import com.bytedance.msdk.api.do__2;
import com.bytedance.msdk.api.p_2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public abstract class BaseAdManager {

    public static final int ERROR_NO_AD_UNIT = 40001;
    public static final int ERROR_NOT_READY = 40002;

    private final String adUnitId;
    private final List<bh_2> loadInfos = new ArrayList<>();
    private final List<p_2> cached = new ArrayList<>();
    private p_2 shown;

    protected BaseAdManager(Context context, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Caches one blank ad and reports it loaded then cached, or fails when the ad unit can't be served. */
    protected void load(Runnable onLoaded, Runnable onCached, Consumer<do__2> onError) {
        loadInfos.add(new bh_2());
        if (adUnitId == null || adUnitId.isEmpty()) {
            onError.accept(new do__2(ERROR_NO_AD_UNIT, "ad unit id is empty"));
            return;
        }
        cached.add(new p_2("pangle", adUnitId, "0"));
        onLoaded.run();
        onCached.run();
    }

    /** Shows the cached ad (reported shown then closed), or fails when none is ready. */
    protected void show(Runnable onShown, Runnable onClosed, Consumer<do__2> onError) {
        if (cached.isEmpty()) {
            onError.accept(new do__2(ERROR_NOT_READY, "ad is not ready"));
            return;
        }
        shown = cached.remove(0);
        onShown.run();
        onClosed.run();
    }

    public void do__22(com.bytedance.msdk.api.o.do_.bh_2 downloadListener) {
        // blank ads download nothing
    }

    public int kd() {
        return 0;
    }

    public Map<String, Object> vl() {
        return new HashMap<>();
    }

    public boolean yj() {
        return !cached.isEmpty();
    }

    public List<bh_2> zy() {
        return loadInfos;
    }

    public List<p_2> or() {
        return cached;
    }

    public p_2 yb() {
        return cached.isEmpty() ? null : cached.get(0);
    }

    public List<p_2> na() {
        return cached;
    }

    public p_2 td() {
        return shown;
    }

    public void bh() {
        cached.clear();
    }
}
