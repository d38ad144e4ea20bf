/*
 * Extends com.bytedance.msdk.bh.bh with a long list of accessors plus a few methods that take
 * arguments. Two methods bind views, do__18 and do__17, and do__15 and do__16 accept a bh from
 * this package and a y from the s package. Members marked @Deprecated are still abstract, so every
 * implementing class must supply them.
 */
package com.bytedance.msdk.api.o.do_.p;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.o.do_.s.vs;
import com.bytedance.msdk.api.o.do_.s.y;
import com.bytedance.msdk.api.p_2;

import java.util.List;
import java.util.Map;

public interface do_ extends com.bytedance.msdk.bh.bh {

    void a();

    p_2 ao();

    o bh();

    /**
     * Takes a single boolean, named mute, and returns nothing.
     */
    void bh(boolean mute);

    int c();

    String d();

    Map<String, Object> dh();

    String do__14();

    void do__18(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> otherItems, vs config);

    /**
     * Unlike do__18, takes no Activity and no vs, and adds a fourth View list and a separate
     * close-button View.
     */
    void do__17(ViewGroup viewGroup, List<View> clickViews, List<View> creativeViews, List<View> otherItems, List<View> views, View closeButton);

    void do__15(bh callback);

    void do__16(y videoAdListener);

    boolean e();

    void ec();

    View f();

    boolean g();

    String gu();

    int h();

    void i();

    int ih();

    List<String> j();

    com.bytedance.msdk.api.o.do_.s.bh ji();

    @Deprecated
    com.bytedance.msdk.bh.x o();

    /**
     * Returns a map, whereas the member of the same name in the s package's do_ returns void, so
     * the two interfaces cannot share one implementation of it.
     */
    Map<String, Object> or();

    boolean p();

    int px();

    String r();

    String ro();

    String s();

    @Deprecated
    boolean t();

    int td();

    p_2 uw();

    int vs();

    @Deprecated
    String wg();

    String x();

    void xt();

    View yj();

    double z();

}
