// Stand-in for the open ad SDK's custom video controller.
package com.bytedance.sdk.openadsdk.core.video.controller;

import com.bytedance.sdk.openadsdk.core.video.dispatch.TypeDispatcher;

public class CustomController extends Controller {

    public CustomController(TypeDispatcher dispatcher) {
        super(dispatcher);
    }
}
