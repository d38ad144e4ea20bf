package com.lorretec.utils;

public class PlateStringUtils {

    public static String getString(int resId) {
        return PlateContextUtils.mContext.getString(resId);
    }

    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence str) {
        return !isEmpty(str);
    }

    /**
     * 非空且不是 "null"
     */
    public static boolean isNotEmptyOrNull(String str) {
        // The literal text "null" in any case is rejected, e.g. "NULL" returns false.
        return isNotEmpty(str) && !"null".equalsIgnoreCase(str);
    }
}
