// Stand-in for the open ad SDK's default video media processor.
package com.bytedance.sdk.openadsdk.core.video.processor;

public class DefaultProcessor extends MediaProcessor {

    public DefaultProcessor(int type) {
        super(type);
    }
}
