// Stand-in for a Pangle/GroMore feed ad: an express (template) ad whose view is blank; rendering it
// reports rendered, then shown; a tap on the view reports a click.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.mediation.ad.MediationExpressRenderListener;
import com.bytedance.sdk.openadsdk.mediation.manager.MediationNativeManager;

public class TTFeedAd {

    private final MediationNativeManager manager;
    private final View adView;
    private MediationExpressRenderListener renderListener;

    TTFeedAd(Context context, String codeId) {
        manager = new MediationNativeManager(codeId);
        adView = new FrameLayout(context);
        adView.setOnClickListener(v -> {
            if (renderListener != null) renderListener.onAdClick();
        });
    }

    public MediationNativeManager getMediationManager() {
        return manager;
    }

    public void uploadDislikeEvent(String event) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public void setExpressRenderListener(MediationExpressRenderListener listener) {
        this.renderListener = listener;
    }

    public void render() {
        BlankAds.post(() -> {
            if (renderListener == null) return;
            renderListener.onRenderSuccess(adView, adView.getWidth(), adView.getHeight(), true);
            renderListener.onAdShow();
        });
    }

    public View getAdView() {
        return adView;
    }

    public void destroy() {
        manager.destroy();
    }
}
