/*
 * Extends gu with six abstract methods, all taking no arguments except one that takes a do__2
 * instance.
 */
package com.bytedance.msdk.api.o.do_.x;

import com.bytedance.msdk.api.do__2;
import com.bytedance.msdk.do_.bh.gu;

public interface do_ extends gu {

    void bh();

    void do__4();

    void do__5(do__2 callback);

    void o();

    void p();

    void x();

}
