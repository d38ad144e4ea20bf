// Stand-in for the open ad SDK's video controller base type.
package com.bytedance.sdk.openadsdk.core.video.controller;

import com.bytedance.sdk.openadsdk.core.video.dispatch.TypeDispatcher;

public class Controller {

    protected final TypeDispatcher dispatcher;

    public Controller(TypeDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
