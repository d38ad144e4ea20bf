package com.lorretec.provider.luck;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorretec.basis.fore.ent.BasisEntry;
import com.lorretec.provider.callback.ResourceCallback;

import app.ads.loader.AdLoader;

/**
 * 广告请求入口：开屏 loadS、插屏/全屏/激励 loadV、信息流 loadN（type 0 全宽，1 弹窗内 80% 宽），交给 AdLoader
 */
public class LuckWork {

    public static void loadS(Activity activity, BasisEntry entry, ViewGroup container, boolean needPreload, ResourceCallback callback) {
        request(activity, entry, container, needPreload, callback, 0);
    }

    public static void loadV(Activity activity, BasisEntry entry, boolean needPreload, ResourceCallback callback) {
        request(activity, entry, null, needPreload, callback, 0);
    }

    public static void loadN(Activity activity, BasisEntry entry, ViewGroup container, boolean needPreload, int type) {
        // Feed requests pass a null callback, so their show, close and error events reach no
        // caller.
        request(activity, entry, container, needPreload, null, type);
    }

    private static void request(Activity activity, BasisEntry entry, ViewGroup container, boolean needPreload, ResourceCallback callback, int type) {
        AdLoader.Builder builder = new AdLoader.Builder(activity, entry);
        builder.container = container;
        builder.needPreload = needPreload;
        builder.callback = callback;
        builder.nativeType = type;
        // A new AdLoader is built for every request; nothing is reused between calls.
        new AdLoader(builder).requestAd();
    }
}
