/*
 * Extends bh with one method taking two float scale factors and one taking a View, a type string
 * and an int index.
 */
package com.bytedance.msdk.api.o.do_.p;

import android.view.View;

public interface x extends bh {

    void do__6(float scaleX, float scaleY);

    void do__7(View nativeAdView, String type, int index);

}
