// Stand-in for the open ad SDK's media processor factory: the general processor for any type.
package com.bytedance.sdk.openadsdk.core.video.dispatch;

import com.bytedance.sdk.openadsdk.core.video.processor.MediaProcessor;

public class ProcessorFactory {

    public static MediaProcessor create(int type) {
        return new MediaProcessor(type);
    }
}
