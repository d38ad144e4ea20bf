// Stand-in for the open ad SDK's preload video media processor.
package com.bytedance.sdk.openadsdk.core.video.processor;

public class PreloadProcessor extends MediaProcessor {

    public PreloadProcessor(int type) {
        super(type);
    }
}
