// Stand-in for the open ad SDK's dislike interaction type.
package com.bytedance.sdk.openadsdk.j.bh.bh;

public interface s {
}
