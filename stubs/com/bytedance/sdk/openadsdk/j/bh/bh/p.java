// Stand-in for the open ad SDK's native ad info type.
package com.bytedance.sdk.openadsdk.j.bh.bh;

public interface p {
}
