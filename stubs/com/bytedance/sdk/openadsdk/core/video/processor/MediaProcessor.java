// Stand-in for the open ad SDK's general video media processor.
package com.bytedance.sdk.openadsdk.core.video.processor;

public class MediaProcessor {

    protected final int type;

    public MediaProcessor(int type) {
        this.type = type;
    }
}
