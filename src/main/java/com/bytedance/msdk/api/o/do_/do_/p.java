/*
 * Declares a contract whose members take or return Android and SDK types. An Activity or a
 * TTDislikeDialogAbstract yields an s, and an Activity, with or without an extras map, yields a
 * com.bytedance.msdk.api.o.bh. One method binds an Activity, a ViewGroup, three View lists and a
 * vs together. The rest take no arguments and return strings, a string list, numbers, a boolean or
 * SDK objects.
 */
package com.bytedance.msdk.api.o.do_.do_;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.bytedance.msdk.api.o.do_.s.vs;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.j.bh.bh.s;

import java.util.List;
import java.util.Map;

public interface p {

    s bh(Activity activity);

    s bh(TTDislikeDialogAbstract dislike);

    String bh();

    com.bytedance.sdk.openadsdk.j.bh.bh.o d();

    com.bytedance.msdk.api.o.bh do__4(Activity activity);

    /**
     * Same return type as the one-argument overload, with an extra map keyed by string.
     */
    com.bytedance.msdk.api.o.bh do__5(Activity activity, Map<String, Object> extras);

    String do__6();

    /**
     * The click, item and other View lists arrive as separate parameters, so an implementation can
     * treat each group differently; vs supplies the int and map settings built in vs.java.
     */
    void do__7(Activity activity, ViewGroup viewGroup, List<View> clickViews, List<View> items, List<View> otherItems, vs config);

    void do__8(Activity activity, com.bytedance.sdk.openadsdk.uw.do_.bh.do_.do_ adInteractionListener);

    void do__9(TTDislikeDialogAbstract dislikeDialog);

    List<String> gu();

    String o();

    String p();

    int r();

    String s();

    com.bytedance.msdk.api.o.do_.s.bh td();

    boolean vs();

    double x();

    int y();

}
