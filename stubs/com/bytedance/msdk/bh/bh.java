// Stand-in for the GroMore (msdk) base type of the native ad: the members the open-SDK bridge calls.
package com.bytedance.msdk.bh;

import android.app.Activity;
import android.graphics.Bitmap;

import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;

public interface bh {

    void do__11(boolean mute);

    void do__5(Bitmap bitmap, int uploadApkInfo);

    void do__6(com.bytedance.sdk.openadsdk.v.do_.bh.do_.do_ adTargetParam);

    void do__7(com.bytedance.sdk.openadsdk.j.bh.do_.bh downloadStatusController);

    void bh(Activity activity);

    void do__8(Activity activity, com.bytedance.sdk.openadsdk.uw.do_.bh.do_.do_ callback);

    void do__9(String title);

    void do__13(TTDislikeDialogAbstract dislikeDialog);

    com.bytedance.sdk.openadsdk.j.bh.bh.s do__10(Activity activity);

    com.bytedance.sdk.openadsdk.j.bh.bh.s do__4(TTDislikeDialogAbstract dislikeDialog);

    double pk();

    com.bytedance.sdk.openadsdk.j.bh.bh.d v();

    Bitmap kc();

    int nr();

    com.bytedance.sdk.openadsdk.j.bh.bh.o y();

    com.bytedance.sdk.openadsdk.j.bh.bh.x xv();
}
