// Stand-in for the GroMore bridge's media extra helper: merges two extra maps, the second winning.
package com.bytedance.sdk.gromore.bridge.util;

import java.util.HashMap;
import java.util.Map;

public class MediaExtraUtil {

    public static Map<String, Object> merge(Map<String, Object> first, Map<String, Object> second) {
        Map<String, Object> merged = new HashMap<>();
        if (first != null) {
            merged.putAll(first);
        }
        if (second != null) {
            merged.putAll(second);
        }
        return merged;
    }
}
