// Stand-in for the open ad SDK's stream video media processor.
package com.bytedance.sdk.openadsdk.core.video.processor;

public class StreamProcessor extends MediaProcessor {

    public StreamProcessor(int type) {
        super(type);
    }
}
