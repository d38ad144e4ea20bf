/*
 * One process-wide map of loaded ads, reached through Holder.INSTANCE.
 */
package app.ads.sdk.cache;

import java.util.HashMap;
import java.util.Map;

/**
 * 已加载待展示的广告：广告位代码 id（luckId）→ 广告对象，没有时为 null。
 * 预加载写入，各加载器展示时取出。
 */
public class AdCache {

    public final Map<String, Object> adMap = new HashMap<>();

    /**
     * The instance is created the first time Holder.INSTANCE is read, under the JVM's class
     * initialization.
     */
    public static class Holder {
        public static final AdCache INSTANCE = new AdCache();
    }
}
