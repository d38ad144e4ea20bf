package com.lorretec.media;

import com.lorretec.utils.PlateMmkvUtils;

/**
 * 配置就绪的时刻
 */
public class ContentProvider {

    /**
     * 记下并返回本次配置就绪的时间（毫秒）
     */
    public static long getTime() {
        long time = System.currentTimeMillis();
        // The time is boxed as a Long, so PlateMmkvUtils stores it with putLong and it must be
        // read back with getLong.
        PlateMmkvUtils.set("basis_config_time", time);
        return time;
    }
}
