/*
 * Extends gu with four abstract methods: one with no arguments, one taking a do__2, and two that
 * each take an Android View.
 */
package com.bytedance.msdk.api.o.do_.do_;

import android.view.View;

import com.bytedance.msdk.api.do__2;
import com.bytedance.msdk.do_.bh.gu;

public interface do_ extends gu {

    void C_();

    void a_(do__2 adListener);

    void bh(View nativeAdView);

    void do__6(View nativeAdView);

}
