/*
 * Extends gu with five methods: two take an int, one takes a do__2, and two take no arguments.
 */
package com.bytedance.msdk.api.o.do_.y;

import com.bytedance.msdk.api.do__2;
import com.bytedance.msdk.do_.bh.gu;

public interface bh extends gu {

    void bh(int value);

    void d_(do__2 videoCallback);

    void do__6(int value);

    void s();

    void w_();

}
