// Stand-in for the open ad SDK's native ad dislike info type.
package com.bytedance.sdk.openadsdk.j.bh.bh;

public interface o {
}
