package com.lorretec.utils;

import android.os.Build;

public class PlateDeviceUtils {

    public static String getManufacturer() {
        // Never returns null; an unset manufacturer becomes an empty string.
        return Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
    }
}
