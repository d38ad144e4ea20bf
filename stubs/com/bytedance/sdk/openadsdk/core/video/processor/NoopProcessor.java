// Stand-in for the open ad SDK's noop video media processor.
package com.bytedance.sdk.openadsdk.core.video.processor;

public class NoopProcessor extends MediaProcessor {

    public NoopProcessor(int type) {
        super(type);
    }
}
