/*
 * Turns a JSON template into a view tree on the main thread and passes the components' events and
 * touches on to listeners. A call to render lands in doRender, which builds a new renderer and
 * inflates the template from data. If that yields nothing, both callbacks get failure code -1.
 * Otherwise this object becomes the renderer's event and touch listener, meta is bound into the
 * tree, and both callbacks get success. Listeners set through the setters receive forwarded
 * events, so set them before rendering.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.render;

import android.content.Context;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.bytedance.adsdk.ugeno.action.UgenoAction;
import com.bytedance.adsdk.ugeno.component.UgenoComponent;
import com.bytedance.adsdk.ugeno.core.UgenoEvent;
import com.bytedance.adsdk.ugeno.core.UgenoEventListener;
import com.bytedance.adsdk.ugeno.core.UgenoRenderer;
import com.bytedance.adsdk.ugeno.core.UgenoTouchListener;
import com.bytedance.sdk.openadsdk.core.MainHandlerHolder;
import com.bytedance.sdk.openadsdk.core.callback.AdLoadCallback;
import com.bytedance.sdk.openadsdk.core.ugeno.callback.RenderResultCallback;

import org.json.JSONObject;

public class UgenoViewRender implements UgenoTouchListener, UgenoEventListener {
    private Context context;
    /**
     * Component from the most recent render; each render replaces it, and it is null after a
     * failed inflate.
     */
    private UgenoComponent<View> view;
    private AdLoadCallback loadCallback;
    private String templateName;
    private int renderType;
    private RenderEventListener listener;
    private UgenoTouchListener touchListener;

    public UgenoViewRender(Context context, AdLoadCallback callback, String templateName, int renderType) {
        this.context = context;
        this.loadCallback = callback;
        this.templateName = templateName;
        this.renderType = renderType;
    }

    public void setListener(RenderEventListener listener) {
        this.listener = listener;
    }

    public void setTouchListener(UgenoTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    // Rendering always happens on the main thread; off-thread calls are posted there.
    public void render(final JSONObject data, final JSONObject meta, final RenderResultCallback callback) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            doRender(data, meta, callback);
        } else {
            MainHandlerHolder.getHandler().post(new Runnable() {
                @Override
                public void run() {
                    doRender(data, meta, callback);
                }
            });
        }
    }

    /**
     * A fresh renderer is made on every call, so no renderer state carries over between renders.
     */
    private void doRender(JSONObject data, JSONObject meta, RenderResultCallback callback) {
        UgenoRenderer renderer = new UgenoRenderer(context);
        view = renderer.inflate(data);
        if (view == null) {
            // The load callback gets a message while the result callback gets an empty string,
            // both with code -1; listeners are never attached in this case.
            if (loadCallback != null) {
                loadCallback.onFail(-1, "ugeno render fail");
            }
            if (callback != null) {
                callback.onFailure(-1, "");
            }
            return;
        }
        // Listeners are attached only once inflation has produced a component.
        renderer.setEventListener(this);
        renderer.setTouchListener(this);
        renderer.bindData(meta);
        // The load callback is told first, with 0L, and then the result callback receives the
        // inflated component.
        if (loadCallback != null) {
            loadCallback.onSuccess(0L);
        }
        if (callback != null) {
            callback.onSuccess(view);
        }
    }

    @Override
    public void onEvent(UgenoEvent event, UgenoEventListener.EventContext eventContext, UgenoEventListener.EventCallback callback) {
        if (event == null) return;
        // Only events of type 1 are forwarded; any other type, and the event context and callback,
        // are ignored.
        if (event.getType() == 1) {
            if (listener != null) {
                listener.onEvent(event);
            }
        }
    }

    @Override
    public void onAction(UgenoComponent view, String actionName, UgenoAction.Callback action) {

    }

    @Override
    public void onTouchEvent(UgenoComponent component, MotionEvent event) {
        // Touches go to the touch listener unchanged, or are dropped when none is set.
        if (touchListener != null) {
            touchListener.onTouchEvent(component, event);
        }
    }

    /**
     * Receives the type-1 events forwarded by onEvent.
     */
    interface RenderEventListener {
        void onEvent(UgenoEvent event);
    }
}
