package com.lorretec.utils;

import android.content.Context;

/**
 * 应用 Context，由 {@link com.lorretec.media.ContentProvider} 在应用启动时填入
 */
public class PlateContextUtils {
    /**
     * This must be set before any PlateMmkvUtils or PlateStringUtils call, because both
     * dereference it directly.
     */
    public static Context mContext;
}
