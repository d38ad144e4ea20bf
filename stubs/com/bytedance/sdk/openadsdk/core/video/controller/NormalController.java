// Stand-in for the open ad SDK's normal video controller.
package com.bytedance.sdk.openadsdk.core.video.controller;

import com.bytedance.sdk.openadsdk.core.video.dispatch.TypeDispatcher;

public class NormalController extends Controller {

    public NormalController(TypeDispatcher dispatcher) {
        super(dispatcher);
    }
}
