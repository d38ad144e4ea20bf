// Stand-in for the GroMore bridge's ad image (a URL, optionally with its size).
package com.bytedance.sdk.gromore.bridge.ad.model;

import com.bytedance.sdk.openadsdk.j.bh.bh.d;

public class GromoreImage implements d {

    public GromoreImage(String url) {
    }

    public GromoreImage(String url, int width, int height) {
    }
}
