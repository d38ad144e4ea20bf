/*
 * Extends gu with eight abstract methods: six take no arguments, one takes a do__2 and one takes a
 * com.bytedance.msdk.api.p.do_.
 */
package com.bytedance.msdk.api.o.do_.o;

import com.bytedance.msdk.api.do__2;
import com.bytedance.msdk.do_.bh.gu;

public interface do_ extends gu {

    void D_();

    void b_(do__2 callback);

    void do__6(com.bytedance.msdk.api.p.do_ callback);

    void gu();

    void o_();

    void p_();

    void q_();

    void r_();

}
