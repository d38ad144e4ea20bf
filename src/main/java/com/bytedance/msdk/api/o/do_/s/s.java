/*
 * Extends p with the same two extra methods that x adds in the p package: a pair of float scales
 * and a View with a type string and an int index.
 */
package com.bytedance.msdk.api.o.do_.s;

import android.view.View;

public interface s extends p {

    void do__6(float scaleX, float scaleY);

    void do__7(View nativeAdView, String type, int index);
}
