// Stand-in for Amap's 3D map SDK (com.amap.api.maps.MapsInitializer): the privacy calls are only recorded.
package com.amap.api.maps;

import android.content.Context;

public class MapsInitializer {
    static boolean privacyShow, privacyAgree;

    public static void updatePrivacyShow(Context context, boolean isContains, boolean isShow) {
        privacyShow = isContains && isShow;
    }

    public static void updatePrivacyAgree(Context context, boolean isAgree) {
        privacyAgree = isAgree;
    }
}
