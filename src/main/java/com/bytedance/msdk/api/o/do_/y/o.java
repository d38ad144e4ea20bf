/*
 * Extends gu with four void methods that take no arguments and with getActivity, which returns an
 * Android Activity.
 */
package com.bytedance.msdk.api.o.do_.y;

import android.app.Activity;

import com.bytedance.msdk.do_.bh.gu;

public interface o extends gu {

    void bh();

    void do__4();

    Activity getActivity();

    void o();

    void p();

}
