/*
 * Declares two abstract methods: one with no arguments and one that takes a do__2 instance.
 */
package com.bytedance.msdk.api.o.do_.y;

import com.bytedance.msdk.api.do__2;

public interface p {

    void do__4();

    void do__5(do__2 callback);

}
