// Stand-in for the ugeno template engine's event listener.
package com.bytedance.adsdk.ugeno.core;

import com.bytedance.adsdk.ugeno.action.UgenoAction;
import com.bytedance.adsdk.ugeno.component.UgenoComponent;

public interface UgenoEventListener {

    void onEvent(UgenoEvent event, EventContext eventContext, EventCallback callback);

    void onAction(UgenoComponent view, String actionName, UgenoAction.Callback action);

    interface EventContext {
    }

    interface EventCallback {
    }
}
