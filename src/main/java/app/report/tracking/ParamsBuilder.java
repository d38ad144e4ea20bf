/*
 * Builds parameter maps for report requests. Every public builder returns a fresh map from
 * basicParams, so callers may add to it. Builders that take an oaid use the caller's value, while
 * configParams and mergeParams read it from OaidStore.
 */
package app.report.tracking;

import android.os.Build;

import com.lorretec.basis.BasisTask;
import com.lorretec.utils.PlateContextUtils;
import com.lorretec.utils.PlateDeviceUtils;

import java.util.HashMap;
import java.util.Map;

import app.sdk.basis.impl.oaid.OaidStore;

/**
 * 上报参数：应用来源、渠道、版本、设备和 oaid
 */
public class ParamsBuilder {

    /**
     * App source and channel are read from BasisTask.obBasisBuilder() on each call.
     */
    public static HashMap<String, Object> basicParams(String oaid) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("appSource", BasisTask.obBasisBuilder().getApp_source());
        params.put("channel", BasisTask.obBasisBuilder().getApp_channel());
        // A null oaid is sent as an empty string, so the key is always present.
        params.put("oaid", oaid == null ? "" : oaid);
        params.put("brand", PlateDeviceUtils.getManufacturer());
        params.put("model", String.valueOf(Build.MODEL));
        params.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        // Any failure reading the package info, such as NameNotFoundException, leaves appVersion
        // empty instead of aborting the whole map.
        try {
            params.put("appVersion", PlateContextUtils.mContext.getPackageManager()
                    .getPackageInfo(PlateContextUtils.mContext.getPackageName(), 0).versionName);
        } catch (Exception e) {
            params.put("appVersion", "");
        }
        return params;
    }

    /**
     * This and the four builders below return basicParams unchanged; they differ only by name.
     */
    public static HashMap<String, Object> defaultParams(String oaid) {
        return basicParams(oaid);
    }

    public static HashMap<String, Object> eventParams(String oaid) {
        return basicParams(oaid);
    }

    public static HashMap<String, Object> oaidParams(String oaid) {
        return basicParams(oaid);
    }

    public static HashMap<String, Object> infoParams(String oaid) {
        return basicParams(oaid);
    }

    public static HashMap<String, Object> logParams(String oaid) {
        return basicParams(oaid);
    }

    public static HashMap<String, Object> configParams() {
        return basicParams(OaidStore.getInstance().getOaid());
    }

    // 风控上报：事件号和调用方给的标签
    public static HashMap<String, Object> mergeParams(String eventType, Map<String, Object> tags) {
        HashMap<String, Object> params = basicParams(OaidStore.getInstance().getOaid());
        // Tags are merged after the basic fields, so a tag such as "oaid" replaces the basic
        // value. Null tags are skipped, and "et" is put last, so it always wins over a tag with
        // that key.
        if (tags != null) params.putAll(tags);
        params.put("et", eventType);
        return params;
    }
}
