/*
 * Builds the app version fields for crash reports from the map that the CommonParams source
 * returns, or from a new empty map when that is null. It fills version_name, version_code and
 * update_version_code only when needsVersionInfo finds one of them missing. It also reads extra
 * params from the same source and keeps the first non-null result for later calls.
 */
package com.bytedance.crash.appinfo;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bytedance.crash.core.CommonParams;
import com.bytedance.crash.core.util.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class AppInfoCollector {
    private Context context;
    private CommonParams source;
    private Map<String, Object> cache;

    public AppInfoCollector(Context context, CommonParams source) {
        this.context = context;
        this.source = source;
    }

    public Map<String, Object> collectVersionInfo() {
        Map<String, Object> infoMap = source.getCommonParams();
        if (infoMap == null) {
            infoMap = new HashMap<String, Object>(4);
        }

        // The package manager is tried first. If anything in that block throws, AppUtils supplies
        // the name and code instead. Either way, existing version_name and version_code values are
        // overwritten.
        if (needsVersionInfo(infoMap)) {
            try {
                PackageInfo packageInfo = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), PackageManager.GET_META_DATA);
                infoMap.put("version_name", packageInfo.versionName);
                infoMap.put("version_code", packageInfo.versionCode);
                // An update_version_code already in the map is kept. Otherwise the
                // UPDATE_VERSION_CODE manifest meta-data is used, falling back to version_code;
                // for example, with no meta-data and versionCode 120 the value becomes 120.
                if (infoMap.get("update_version_code") == null) {
                    Object obj = null;
                    if (packageInfo.applicationInfo.metaData != null) {
                        obj = packageInfo.applicationInfo.metaData.get("UPDATE_VERSION_CODE");
                    }
                    infoMap.put("update_version_code", obj != null ? obj : infoMap.get("version_code"));
                }
            } catch (Throwable e) {
                infoMap.put("version_name", AppUtils.getVersionName(this.context));
                infoMap.put("version_code", AppUtils.getVersionCode(this.context));
                if (infoMap.get("update_version_code") == null) {
                    infoMap.put("update_version_code", infoMap.get("version_code"));
                }
            }
        }
        return infoMap;
    }

    public Map<String, Object> getCache() {
        // A null result from getExtraParams is not cached, so the next call asks the source again.
        if (this.cache == null) {
            this.cache = source.getExtraParams();
        }
        return this.cache;
    }

    public static boolean needsVersionInfo(Map<String, Object> infoMap) {
        // True when the map is null or empty, lacks both app_version and version_name, or lacks
        // version_code or update_version_code; a map holding app_version, version_code and
        // update_version_code counts as complete.
        return infoMap == null || infoMap.isEmpty() || !(infoMap.containsKey("app_version") || infoMap.containsKey("version_name")) || !infoMap.containsKey("version_code") || !infoMap.containsKey("update_version_code");
    }


    public CommonParams getSource() {
        return source;
    }

    public String getAppName() {
        return AppUtils.getAppName(this.context);
    }

    public String getSessionId() {
        return this.source.getSessionId();
    }
}
