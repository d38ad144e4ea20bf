// Stand-in for the open ad SDK's ad image type.
package com.bytedance.sdk.openadsdk.j.bh.bh;

public interface d {
}
