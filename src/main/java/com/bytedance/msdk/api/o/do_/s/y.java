/*
 * Extends gu with seven methods: one takes two long values named progress time and video length,
 * one takes a do__2, and five take no arguments.
 */
package com.bytedance.msdk.api.o.do_.s;

import com.bytedance.msdk.api.do__2;

public interface y extends com.bytedance.msdk.do_.bh.gu {

    void do__22(long progressTime, long videoLength);

    void do__21(do__2 videoCallback);

    void ei();

    void l();

    void q();

    void vx();

    void zy();

}
