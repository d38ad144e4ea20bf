/*
 * Declares two methods: one taking a do__2 and one taking a list of do_ objects from this package.
 */
package com.bytedance.msdk.api.o.do_.s;

import com.bytedance.msdk.api.do__2;

import java.util.List;

public interface x {

    void do__4(do__2 dataCallback);

    void do__5(List<do_> mAds);

}
