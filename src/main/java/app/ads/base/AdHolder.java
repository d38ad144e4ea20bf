/*
 * Base for ad loaders: callers set the public fields (callback, container, entry, activity, type,
 * preload flag) before load(); release() drops the activity and empties the container.
 */
package app.ads.base;

import android.app.Activity;
import android.view.ViewGroup;

import com.lorretec.basis.fore.ent.BasisEntry;

import app.ads.callback.AdReportCallback;

public abstract class AdHolder {
    public AdReportCallback callback;
    public ViewGroup container;
    public BasisEntry entry;
    public Activity activity;
    public int nativeType;
    public boolean needPreload;

    public abstract void load();

    public void release() {
        if (activity != null) activity = null;
        if (container != null) container.removeAllViews();
    }
}
