// Stand-in for the GroMore bridge's full-screen ad info: ready flag, load infos, eCPM lists, destroy.
package com.bytedance.sdk.gromore.do_.do_.x;

import com.bytedance.sdk.gromore.do_.do_.bh_2;
import com.bytedance.sdk.gromore.do_.do_.o_2;

import java.util.List;

public interface gu {

    boolean do__5();

    List<o_2> bh();

    List<bh_2> p();

    bh_2 o();

    List<bh_2> x();

    bh_2 gu();

    void s();
}
