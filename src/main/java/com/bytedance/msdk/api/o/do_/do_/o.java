/*
 * Provides one overridable method that takes a p and, as written, returns null for every argument,
 * including null.
 */
package com.bytedance.msdk.api.o.do_.do_;

import android.view.View;

public class o {

    public View do__4(p material) {
        return null;
    }
}
