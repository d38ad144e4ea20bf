package com.lorretec.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SDK 的键值存储（SharedPreferences 文件 plate_mmkv）
 */
public class PlateMmkvUtils {

    /**
     * The preferences are looked up on every call, which requires PlateContextUtils.mContext to be
     * set first.
     */
    private static SharedPreferences prefs() {
        return PlateContextUtils.mContext.getSharedPreferences("plate_mmkv", Context.MODE_PRIVATE);
    }

    public static void set(String key, Object value) {
        SharedPreferences.Editor editor = prefs().edit();
        // The value's type picks the putter. Boolean, Integer, Long and Float keep their types,
        // null removes the key, and anything else is stored through toString, so a Double can only
        // be read back with getString.
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else if (value instanceof Integer) {
            editor.putInt(key, (Integer) value);
        } else if (value instanceof Long) {
            editor.putLong(key, (Long) value);
        } else if (value instanceof Float) {
            editor.putFloat(key, (Float) value);
        } else if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, value.toString());
        }
        // apply writes to disk asynchronously, but the next read in this process already sees the
        // new value.
        editor.apply();
    }

    public static int getInt(String key) {
        return getInt(key, 0);
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static long getLong(String key) {
        return prefs().getLong(key, 0L);
    }

    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    /**
     * A missing key yields an empty string, not null.
     */
    public static String getString(String key) {
        return prefs().getString(key, "");
    }
}
