// Stand-in for the GroMore bridge's ad load task type.
package com.bytedance.sdk.gromore.bridge.ad;

public interface AdLoadTask {

    void load();
}
