/*
 * Declares two methods: one taking a do__2 and one taking a list of this package's do_ objects.
 */
package com.bytedance.msdk.api.o.do_.p;

import com.bytedance.msdk.api.do__2;

import java.util.List;

public interface p {

    void do__4(do__2 adNativeListener);

    void do__5(List<do_> nativeAds);

}
