package com.lorretec.utils;

import android.os.Build;

public class PlateRomUtils {

    public static boolean isOppo() {
        // A null manufacturer gives false, as does any other maker; the comparison ignores case.
        return "oppo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isMiui() {
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
