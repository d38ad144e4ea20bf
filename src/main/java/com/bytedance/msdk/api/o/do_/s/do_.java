/*
 * Extends com.bytedance.msdk.bh.p with accessors that mostly repeat, by name and type, those of
 * the p package's do_. Two differences matter when porting code between them: here or() returns
 * void and ji() returns int, while the p package versions return a map and an s-package bh. Five
 * single-argument methods take a bh_2, an o_2, a p, a td and a y, and m() and ux() return a gu and
 * a bh from this package.
 */
package com.bytedance.msdk.api.o.do_.s;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.o.do_.bh_2;
import com.bytedance.msdk.api.o.do_.o_2;
import com.bytedance.msdk.api.p_2;

import java.util.List;
import java.util.Map;

public interface do_ extends com.bytedance.msdk.bh.p {

    void a();

    p_2 ao();

    void bh(boolean mute);

    int c();

    String d();

    Map<String, Object> dh();

    void do__20(Activity activity, ViewGroup contentView, List<View> clickViews, List<View> creativeViews, List<View> otherItems, vs config);

    /**
     * Like do__20 but with no Activity or vs, a fourth View list, and a separate close-button
     * View.
     */
    void do__19(ViewGroup bindView, List<View> clickViews, List<View> creativeViews, List<View> otherItems, List<View> list, View closeButton);

    void do__18(bh_2 listener);

    void do__14(o_2 callback);

    void do__16(p binder);

    void do__15(td renderer);

    void do__17(y videoCallback);

    boolean e();

    void ec();

    View f();

    boolean g();

    String gu();

    int h();

    void i();

    int ih();

    List<String> j();

    int ji();

    gu m();

    void na();

    /**
     * Deprecated members still belong to the contract, so each implementer must still provide
     * them.
     */
    @Deprecated
    com.bytedance.msdk.bh.x o();

    void or();

    boolean p();

    int px();

    String r();

    String ro();

    String rt();

    String s();

    @Deprecated
    boolean t();

    int td();

    p_2 uw();

    bh ux();

    int vs();

    @Deprecated
    String wg();

    String x();

    void xt();

    void yb();

    View yj();

    double z();

    Map<String, Object> zl();
}
