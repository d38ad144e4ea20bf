// Stand-in for the ugeno template engine's renderer: a template naming its root "type" renders to a blank component, any other to none.
package com.bytedance.adsdk.ugeno.core;

import android.content.Context;
import android.view.View;

import com.bytedance.adsdk.ugeno.component.UgenoComponent;

import org.json.JSONObject;

public class UgenoRenderer {

    private UgenoEventListener eventListener;
    private UgenoTouchListener touchListener;

    public UgenoRenderer(Context context) {
    }

    public UgenoComponent<View> inflate(JSONObject template) {
        if (template == null || template.optString("type").isEmpty()) {
            return null;
        }
        return new UgenoComponent<>();
    }

    /**
     * The listeners are stored but never called here, so no event or touch is delivered.
     */
    public void setEventListener(UgenoEventListener listener) {
        this.eventListener = listener;
    }

    public void setTouchListener(UgenoTouchListener listener) {
        this.touchListener = listener;
    }

    public void bindData(JSONObject data) {
        // a blank component has nothing to bind
    }
}
