/*
 * Declares three abstract methods: two with no arguments and one that takes a do__2 instance.
 */
package com.bytedance.msdk.api.o.do_.r;

import com.bytedance.msdk.api.do__2;

public interface bh {

    void bh();

    void do__4();

    void do__5(do__2 callback);

}
